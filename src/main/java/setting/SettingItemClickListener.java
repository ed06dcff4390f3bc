package setting;

import android.view.View;

import com.galbelor.iscoreboard.control.SettingItemView;

/**
 * Click listener for setting item.
 */
public final class SettingItemClickListener implements View.OnClickListener {

    /** Setting item view handled by this listener. */
    public final SettingItemView itemView;

    /**
     * Constructor.
     */
    public SettingItemClickListener(final SettingItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * Click listener.
     * Toggles the check state when allowed, then forwards the click.
     *
     * @param v current view click to
     */
    @Override
    public final void onClick(final View v) {
        // when it is a item with check box, add hook here to change the check box status
        if (itemView.controlType == SettingItemView.CtrlType.CHECKBOX
                && itemView.enabledState) {
            itemView.setCheckedState(!itemView.isCheckedValue());
        }
        // Original Click listener.
        if (itemView.clickListener != null) {
            itemView.clickListener.onClick(v);
        }
    }
}
