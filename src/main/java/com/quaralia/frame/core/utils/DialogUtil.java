/*
 * Static builders that create and show AlertDialog, DatePickerDialog and TimePickerDialog
 * instances at once; clicks reach the caller only through the listeners passed in.
 * showDateTimePickerDialog chains the date and time pickers through a shared Calendar.
 */
package com.quaralia.frame.core.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

/**
 * 常用对话框
 */
public class DialogUtil {

    /**
     * 提示框，只有一个关闭按钮
     */
    public static void showAlert(Context context, String title, String message, String button) {
        // A null listener leaves the button with only its default dismiss behaviour.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
    }

    /**
     * 消息框，标题为空时不显示标题
     */
    public static void showMessageDialog(Context context, String title, String message) {
        // Uses a fixed confirm label for the single button.
        showAlert(context, title, message, "确定");
    }

    /**
     * 确认框：btn1 为确定按钮，btn2 为取消按钮（文字为空的按钮不显示）
     */
    public static void showConfirmDialog(Context context, String title, String message, boolean cancelable,
            String btn1, String btn2, DialogInterface.OnClickListener btn1Listener,
            DialogInterface.OnClickListener btn2Listener) {
        // With cancelable false the back key does not close the dialog, so one of the buttons
        // must.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(btn1, btn1Listener).setNegativeButton(btn2, btn2Listener).show();
    }

    /**
     * 输入框：hint 为输入提示
     */
    public static void showEditTextDialog(Context context, String title, String hint, boolean cancelable,
            EditText editText, DialogInterface.OnClickListener okListener,
            DialogInterface.OnClickListener cancelListener) {
        // The caller keeps the EditText to read its text in okListener; it becomes the dialog's
        // content view.
        editText.setHint(hint);
        new AlertDialog.Builder(context).setTitle(title).setView(editText).setCancelable(cancelable)
                .setPositiveButton("确定", okListener).setNegativeButton("取消", cancelListener).show();
    }

    public static void showSingleChoiceDialog(Context context, String title, boolean cancelable, String[] items,
            DialogInterface.OnClickListener listener) {
        // A tap dismisses the dialog and reports the item index as which; there are no buttons.
        new AlertDialog.Builder(context).setTitle(title).setCancelable(cancelable).setItems(items, listener).show();
    }

    public static void showMultiChoiceDialog(Context context, String title, boolean cancelable, String[] items,
            boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener choiceListener,
            DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // checkedItems gives the initial states, one per item; choiceListener receives each toggle
        // with its index and new state.
        new AlertDialog.Builder(context).setTitle(title).setCancelable(cancelable)
                .setMultiChoiceItems(items, checkedItems, choiceListener).setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener).show();
    }

    public static void showDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener,
            String title, Calendar calendar) {
        // Calendar months are zero-based, matching what DatePickerDialog expects and returns.
        DatePickerDialog dialog = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }

    public static void showTimePickerDialog(Context context, String title, TimePickerDialog.OnTimeSetListener listener,
            Calendar calendar) {
        // The time picker always uses 24-hour mode.
        TimePickerDialog dialog = new TimePickerDialog(context, listener, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true);
        dialog.setTitle(title);
        dialog.show();
    }

    /**
     * 先选日期（dateTitle），写入 calendar 后再选时间（timeTitle），时间选好后回调 listener
     */
    public static void showDateTimePickerDialog(final Context context, final Calendar calendar,
            final TimePickerDialog.OnTimeSetListener listener, String dateTitle, final String timeTitle) {
        // The time picker opens only from onDateSet, so the chosen date is written into calendar
        // before any time is picked.
        showDatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // set with three fields keeps the calendar's existing hour and minute, which then
                // seed the time picker.
                calendar.set(year, month, dayOfMonth);
                // The chosen time goes only to listener; writing it into calendar is up to the
                // caller.
                showTimePickerDialog(context, timeTitle, listener, calendar);
            }
        }, dateTitle, calendar);
    }
}
