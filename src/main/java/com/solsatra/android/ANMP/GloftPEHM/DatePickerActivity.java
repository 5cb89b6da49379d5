/*
 * Shows a date-of-birth picker dialog as soon as the activity is created, seeded from the date
 * held in Game's static fields, and raises Game.isDatePickerShown while it is up. onCreate copies
 * that date into the dob fields, then showDialog leads to onCreateDialog, which builds the dialog
 * and attaches listener objects that each receive this activity. Pressing back clears the flag and
 * finishes the activity.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;

import java.util.Calendar;

public class DatePickerActivity extends Activity {
    static final int DIALOG_DATE = 0;
    int dobYear;
    int dobMonth;
    int dobDay;

    private void showDatePicker() {
        showDialog(DIALOG_DATE);
    }

    void pushDobToNative() {
        nativeShowDOB(dobYear, dobMonth, dobDay);
    }

    /**
     * True only for a date strictly before today. The month is compared against Calendar.MONTH, so
     * it must be zero-based. For example, today's own year, month and day give false, as does any
     * later day.
     */
    static boolean isValidDOB(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        return year < currentYear || (year == currentYear && (month < currentMonth || (month == currentMonth && day < currentDay)));
    }

    static native void nativeShowDOB(int y, int m, int d);

    @Override
    public void onBackPressed() {
        Game.isDatePickerShown = false;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields must be set before showDatePicker, because onCreateDialog reads them to
        // seed the dialog; DatePickerDialog takes the month as 0 to 11.
        dobYear = Game.datePickerYear;
        dobMonth = Game.datePickerMonth;
        dobDay = Game.datePickerDay;
        Game.isDatePickerShown = true;
        EditText editText = new EditText(this);
        showDatePicker();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dialog = null;
        switch (id) {
            case DIALOG_DATE: {
                String model = android.os.Build.MODEL;
                // The two listed models get a Holo light themed dialog and a different listener
                // class; every other model gets the default dialog.
                if(model.compareTo("KFJWA") != 0 && model.compareTo("KFJWI") != 0 ) {
                    dialog = new DatePickerDialog(
                            this,
                            new DateSetListener(this),
                            dobYear, dobMonth, dobDay);
                    // getDatePicker is only called on API levels above 11.
                    if(Build.VERSION.SDK_INT > 11) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(dialog.getDatePicker().getMinDate());
                        // Extend the picker's lower bound back to 1900 when it defaults to 1989
                        if(calendar.get(Calendar.YEAR) == 1989)
                            dialog.getDatePicker().setMinDate(-2208902400000l) ;
                    }
                }else{
                    dialog = new DatePickerDialog(
                            this,
                            android.R.style.Theme_Holo_Light_Dialog,
                            new ThemedDateSetListener(this),
                            dobYear, dobMonth, dobDay);
                }
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(false);
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new CancelButtonListener(this));
                dialog.setOnKeyListener(new DatePickerBackKeyListener(this));
                } ;
                break;
        }
        return dialog;
    }
}
