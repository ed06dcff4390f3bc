/*
 * Alert dialog that lets the user pick hours, minutes and seconds on three number pickers inflated
 * from a layout. When the positive button is pressed, it passes the three values to the
 * TimeSetListener stored in listener.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.galbelor.iscoreboard.R;

public class TimePickerDialog extends AlertDialog
        implements DialogInterface.OnClickListener
{
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;

    /**
     * Must be set before the positive button is pressed, because onClick calls it without a null
     * check.
     */
    public TimeSetListener listener;    // When click OK, I need this to send the hour, minute and second to the recipient

    public interface TimeSetListener
    {
        void onTimeSet(int hour, int minute, int second);
    }

    public TimePickerDialog(Context context, String title, int hour, int minute,
                            int second)
    {
        super(context, 0);

        setIcon(0);
        setTitle(title);
        Context themeContext = getContext();

        setButton(DialogInterface.BUTTON_POSITIVE, getContext()
                .getString(android.R.string.yes), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext()
                .getString(android.R.string.cancel), this);
        LayoutInflater inflater =
                (LayoutInflater) themeContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.fragment_timepicker_dialog, null);
        // Attach the picker layout as the dialog's custom view
        setView(view);

        hourPicker = view.findViewById(R.id.np_hour);
        minutePicker = view.findViewById(R.id.np_minute);
        secondPicker = view.findViewById(R.id.np_second);

        // Hours run from the picker's default minimum of 0 up to 100, and minutes and seconds up
        // to 59. The ranges are set before the initial values because NumberPicker limits a value
        // to its current range.
        hourPicker.setMaxValue(100);
        minutePicker.setMaxValue(59);
        secondPicker.setMaxValue(59);

        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
        secondPicker.setValue(second);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The negative button also routes here but falls through without calling the listener, so
        // cancel leaves the caller's time unchanged.
        if(which == DialogInterface.BUTTON_POSITIVE)
            listener.onTimeSet(hourPicker.getValue(), minutePicker.getValue(), secondPicker.getValue());
    }
}
