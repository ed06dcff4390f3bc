package dialog;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.galbelor.iscoreboard.R;

/**
 * A four-icon game control menu; each icon sends a code from 1 to 4 through callback and then
 * calls dismiss().
 */
public class GameControlDialog extends DialogFragment {
    public GameControlDialog.Callback callback;
    public View rootView;
    public ImageView stopIcon;
    public ImageView nextRoundIcon;
    public ImageView beepIcon;
    public ImageView resetTimeIcon;

    public interface Callback {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means recreation, and a recreated instance starts without callback.
        // Either case ends in dismiss() rather than showing icons that have nothing to call.
        if (bundle != null || this.callback == null) {
            this.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FEATURE_NO_TITLE must be requested before content reaches the window.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.rootView = inflater.inflate(R.layout.fragment_game_control_dialog, container, false);
        this.stopIcon = this.rootView.findViewById(R.id.iv_stop);
        this.nextRoundIcon = this.rootView.findViewById(R.id.iv_next_round);
        this.beepIcon = this.rootView.findViewById(R.id.iv_beep);
        this.resetTimeIcon = this.rootView.findViewById(R.id.iv_reset_time);
        this.stopIcon.setOnClickListener(new StopButtonListener(this));
        this.nextRoundIcon.setOnClickListener(new NextRoundButtonListener(this));
        this.beepIcon.setOnClickListener(new BeepButtonListener(this));
        this.resetTimeIcon.setOnClickListener(new ResetTimeButtonListener(this));
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        Rect frame = new Rect();
        Window window = this.getDialog().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window is adjusted before super.onStart(); the transparent background leaves only the
        // inflated layout visible.
        attributes.windowAnimations = R.style.Widget_AppCompat_ListPopupWindow;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(attributes);
        super.onStart();
    }
}
