/*
 * A message or text-input dialog fragment with optional OK and NO buttons. The constructor stores
 * title, content and two modes; onCreateView picks which buttons and content view show, onStart
 * fills in the texts, and onResume hooks key presses to DialogKeyListener. A button click goes
 * through dismissWithResult, which notifies any set callbacks and closes the dialog. The three
 * listener fields have no setters, so they are assigned directly.
 */
package dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galbelor.iscoreboard.R;

public class ConfirmDialog extends DialogFragment {
    /**
     * Read only by DialogKeyListener, which casts it to RemoteKeyInputListener; when null, key
     * presses are not consumed.
     */
    public DialogTarget dialogTarget;
    /**
     * Notified with the result alone, before inputResultListener.
     */
    public ConfirmCallback resultListener;
    /**
     * Notified with the result and the input field's text.
     */
    public TextInputCallback inputResultListener;
    public View rootView;
    public Button okButton;
    public Button noButton;
    /**
     * 1 shows OK only, 2 NO only, 3 both, 4 both relabelled yes and no; other values keep the
     * layout's defaults.
     */
    public int buttonMode;
    public String contentText;
    /**
     * 1 shows the message text, 2 the editable field; other values keep the layout's defaults.
     */
    public int contentMode;
    public String titleText;
    public TextView titleView;
    public TextView contentView;
    public EditText inputField;

    public enum DialogResult {
        OK,
        NO;
        DialogResult() {
        }
    }

    /**
     * buttonMode and contentMode are stored raw and counted from 1; the switches in onCreateView
     * subtract 1.
     */
    public ConfirmDialog(String title, String content, int contentMode, int buttonMode) {
        this.contentMode = contentMode;
        this.buttonMode = buttonMode;
        this.titleText = title;
        this.contentText = content;
    }

    public ConfirmDialog() {}

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the view is inflated and returned, since a window feature must be set
        // before content is added.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.rootView = inflater.inflate(R.layout.fragment_msg_dialog, container, false);
        this.okButton = this.rootView.findViewById(R.id.bt_ok);
        this.noButton = this.rootView.findViewById(R.id.bt_no);
        this.titleView = this.rootView.findViewById(R.id.tv_title);
        this.contentView = this.rootView.findViewById(R.id.tv_content);
        this.inputField = this.rootView.findViewById(R.id.et_result);
        // A recreated instance comes from the no-arg constructor without modes or texts, so it
        // calls dismiss() and skips setup.
        if (savedInstanceState != null) {
            this.dismiss();
        } else {
            // Example: buttonMode 3 becomes case 2, showing both buttons with their layout labels.
            switch (this.buttonMode - 1) {
                case 0:
                    this.okButton.setVisibility(View.VISIBLE);
                    this.noButton.setVisibility(View.GONE);
                    break;
                case 1:
                    this.okButton.setVisibility(View.GONE);
                    this.noButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    this.okButton.setVisibility(View.VISIBLE);
                    this.noButton.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    this.okButton.setVisibility(View.VISIBLE);
                    this.noButton.setVisibility(View.VISIBLE);
                    this.okButton.setText(this.getContext().getString(R.string.yes));
                    this.noButton.setText(this.getContext().getString(R.string.no));
                    break;
            }

            // No break follows case 1, but it is the last case, so nothing falls through.
            switch (this.contentMode - 1) {
                case 0:
                    this.contentView.setVisibility(View.VISIBLE);
                    this.inputField.setVisibility(View.GONE);
                    break;
                case 1:
                    this.contentView.setVisibility(View.GONE);
                    this.inputField.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are attached on the dismiss path too, so both buttons get handlers either way.
        this.okButton.setOnClickListener(new OkButtonListener(this));
        this.noButton.setOnClickListener(new NoButtonListener(this));
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus in touch mode lets the root view receive key events, which DialogKeyListener turns
        // into key bindings when dialogTarget is set.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new DialogKeyListener(this));
    }

    @Override
    public void onStart() {
        // Animation style and transparent background go into the window attributes before
        // super.onStart() runs.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.Widget_AppCompat_ListPopupWindow;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(attributes);
        // Texts are applied on every onStart call, and the input field starts prefilled with
        // contentText.
        this.titleView.setText(this.titleText);
        this.contentView.setText(this.contentText);
        this.inputField.setText(this.contentText);
        super.onStart();
    }

    /**
     * Receives OK or NO when a button closes the dialog.
     */
    public interface ConfirmCallback {
        void onResult(DialogResult result);
    }

    /**
     * Receives the result plus the input field's text at the moment of the click.
     */
    public interface TextInputCallback {
        void onResultWithText(DialogResult result, String text);
    }

    /**
     * Marker type with no methods; DialogKeyListener expects the RemoteKeyInputListener
     * implementation.
     */
    public interface DialogTarget {
    }

    /**
     * Both listeners may be set. ConfirmCallback runs first, then the text callback with the
     * field's current text, even when the field is hidden. dismiss() follows either way.
     */
    public final void dismissWithResult(ConfirmDialog.DialogResult result) {
        if (this.resultListener != null) {
            this.resultListener.onResult(result);
        }

        if (this.inputResultListener != null) {
            this.inputResultListener.onResultWithText(result, this.inputField.getText().toString());
        }

        this.dismiss();
    }
}
