/*
 * An alert dialog holding a NumberPicker bounded by the given max and min and starting at
 * defaultValue. Each value change is stored in oldValue and newValue; pressing Ok forwards the
 * last stored pair to the listener given at construction, while Cancel forwards nothing. The
 * picker's range and value are saved and restored across recreation under three Bundle keys.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;


import com.galbelor.iscoreboard.R;

public class SliderDialog extends androidx.appcompat.app.AlertDialog implements DialogInterface.OnClickListener, NumberPicker.OnValueChangeListener {
    public final NumberPicker picker;
    public final OnValueChangeListener valueListener;
    /**
     * Values from the most recent onValueChange; after moves from 3 to 4 to 5 they hold 4 and 5.
     */
    public int oldValue;
    public int newValue;

    public SliderDialog(Context context, OnValueChangeListener listener, int max, int min, int defaultValue) {
        super(context, 0);
        this.valueListener = listener;
        this.setIcon(0);
        this.setTitle("Score Step");
        Context dialogContext = this.getContext();
        // Both buttons route to onClick here.
        this.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", this);
        this.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", this);
        View rootView = ((LayoutInflater)dialogContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_numberpicker_dialog, null);
        this.setView(rootView);
        this.picker = rootView.findViewById(R.id.numberPicker);
        this.picker.setMaxValue(max);
        this.picker.setMinValue(min);
        this.picker.setValue(defaultValue);
        this.picker.setOnValueChangedListener(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys must match those written in onSaveInstanceState; a missing key reads as 0.
        int maxValue = savedInstanceState.getInt("最大值");
        int minValue = savedInstanceState.getInt("最小值");
        int currentValue = savedInstanceState.getInt("当前值");
        // Same order as the constructor: max, then min, then value.
        this.picker.setMaxValue(maxValue);
        this.picker.setMinValue(minValue);
        this.picker.setValue(currentValue);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle savedInstanceState = super.onSaveInstanceState();
        savedInstanceState.putInt("最大值", this.picker.getMaxValue());
        savedInstanceState.putInt("最小值", this.picker.getMinValue());
        savedInstanceState.putInt("当前值", this.picker.getValue());
        return savedInstanceState;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.oldValue = oldVal;
        this.newValue = newVal;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button reaches here too but is ignored; AlertDialog closes itself after
        // either button.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.valueListener.onValueChange(this.picker, this.oldValue, this.newValue);
        }
    }
}
