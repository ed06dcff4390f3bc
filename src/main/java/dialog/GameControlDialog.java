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

import c.k.b.l;

import com.galbelor.iscoreboard.R;

/**
 * A four-icon game control menu; each icon sends a code from 1 to 4 through callback and then
 * calls H0(false, false).
 */
public class GameControlDialog extends l {
    public GameControlDialog.Callback callback;
    public View rootView;
    public ImageView stopIcon;
    public ImageView nextRoundIcon;
    public ImageView beepIcon;
    public ImageView resetTimeIcon;

    public interface Callback {
    }

    @Override
    public void O(Bundle bundle) {
        super.O(bundle);
        // A non-null bundle means recreation, and a recreated instance starts without callback.
        // Either case ends in H0 rather than showing icons that have nothing to call.
        if (bundle != null || this.callback == null) {
            this.H0(false, false);
        }
    }

    @Override
    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature 1 is FEATURE_NO_TITLE, and it must be requested before content reaches the
        // window.
        this.s0.requestWindowFeature(1);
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
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);
    }

    @Override
    public void j0() {
        Rect frame = new Rect();
        Window window = this.s0.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window is adjusted before super.j0(); the transparent background leaves only the
        // inflated layout visible.
        attributes.windowAnimations = R.style.Widget_AppCompat_ListPopupWindow;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(attributes);
        super.j0();
    }
}
