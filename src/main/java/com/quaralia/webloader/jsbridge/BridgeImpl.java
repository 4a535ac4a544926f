/*
 * Exposes native Android features to web pages as static bridge methods that share one signature:
 * a hosting fragment, the WebView, a JSON argument object and a Callback for the reply. Most
 * methods read their parameters from the JSON on the calling thread, then post a Runnable to the
 * WebView so that dialogs, navigation-bar changes and activity launches run on the UI thread. Each
 * method answers through callback.apply with a success or fail object built by JSBridge.
 * getConfigValue, setConfigValue and getToken start a new Thread instead of posting. Methods whose
 * real result arrives later, such as scans, photo picks and pages opened with a request code, hand
 * the callback to the fragment through setEjsCallback or setIntentRequestCode.
 */
package com.quaralia.webloader.jsbridge;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.quaralia.actionsheet.ActionSheetDialog;
import com.quaralia.frame.actys.common.EpointCommonSearchActivity;
import com.quaralia.frame.actys.common.FrmScanActivity;
import com.quaralia.frame.core.app.BaseNavigationBar;
import com.quaralia.frame.core.controls.HorizontalPopup;
import com.quaralia.frame.core.controls.IconClickListener;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.controls.VerticalPopup;
import com.quaralia.frame.core.date.DateUtil;
import com.quaralia.frame.core.utils.PhoneDialUtil;
import com.quaralia.frame.core.resource.ResourceUtil;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.utils.DeviceUtil;
import com.quaralia.frame.core.utils.DialogUtil;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.common.DownloadManager;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.mobileoa.utils.FrmGalleryPreviewActivity;
import com.quaralia.mobileoa.utils.FrmPhotoAlbumActivity;
import com.quaralia.mobileoa.utils.AppConfig;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.webloader.BaseWebLoaders;
import com.quaralia.webloader.action.WebloaderAction;
import com.quaralia.webloader.view.EJSFragment;
import com.google.zxing.integration.android.IntentIntegrator;
import com.selectphotos.model.ImageItem;
import com.selectphotos.util.PhotoSelection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 供js调用的原生方法
 */
public class BridgeImpl implements IBridge {

    /**
     * 编辑框
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void showEditTextDialog(final MOABaseFragment webLoader, final WebView wv,
            final JSONObject jsondata, final Callback callback) {

        // optString gives "" for a missing key, so the dialog is cancelable unless the page passes
        // exactly "0"; "false" or "no" still leave it cancelable.
        final boolean cancelable = !"0".equals(jsondata.optString("cancelable"));
        final String title = jsondata.optString("title");// 标题
        final String hint = jsondata.optString("hint");// 提示
        // optInt yields 0 when the key is absent, so both lines and maxLength default to 0, which
        // skips the multi-line styling and the length filter below.
        int lines = jsondata.optInt("lines");// 输入行数
        int maxLength = jsondata.optInt("maxLength");// 最大输入字符数
        String defaultText = jsondata.optString("text");

        final EditText et = new EditText(webLoader.getActivity());
        et.setText(defaultText);
        // Places the cursor after the prefilled text; with no "text" key the string is empty and
        // the selection is 0.
        et.setSelection(defaultText.length());
        // Only a request for two or more lines switches to a boxed, top-aligned multi-line field;
        // 0 or 1 keeps the platform's single-line look.
        if (lines > 1) {
            et.setLines(lines);
            et.setPadding(10, 20, 10, 20);
            et.setBackgroundResource(android.R.drawable.editbox_background_normal);
            et.setGravity(Gravity.TOP);
        }
        // A limit of 0 or below means no filter; with maxLength 20, typing stops at 20 characters.
        // The filter is added after setText, so it governs later edits.
        if (maxLength > 0) {
            et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        }

        // The EditText is built before posting, and the dialog itself is shown inside the posted
        // Runnable on the UI thread.
        wv.post(new Runnable() {

            @Override
            public void run() {
                DialogUtil.showEditTextDialog(webLoader.getActivity(), title, hint, cancelable, et,
                        new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first listener replies with the button code and the trimmed text, so
                        // "  abc " reaches the page as "abc".
                        try {
                            JSONObject json = new JSONObject();
                            json.put("which", which);
                            json.put("content", et.getText().toString().trim());
                            callback.apply(JSBridge.getSuccessJSONObject(json));
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The second listener replies with the button code only; the page can tell
                        // the two apart by which and by the missing content field.
                        try {
                            JSONObject json = new JSONObject();
                            json.put("which", which);
                            callback.apply(JSBridge.getSuccessJSONObject(json));
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
            }
        });
    }

    /**
     * 警告和确认对话框
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void showConfirmDialog(final MOABaseFragment webLoader, final WebView wv,
            final JSONObject jsondata, final Callback callback) {
        final String title = jsondata.optString("title"); // 标题
        final String msg = jsondata.optString("message"); // 消息
        // As in the edit dialog, only the exact string "0" makes the dialog non-cancelable.
        final boolean cancelable = !"0".equals(jsondata.optString("cancelable")); // 是否可以取消
        // btn1 and btn2 are passed through unchanged; an absent key arrives at DialogUtil as an
        // empty string.
        final String btn1 = jsondata.optString("btn1");
        final String btn2 = jsondata.optString("btn2");
        wv.post(new Runnable() {

            @Override
            public void run() {
                // Both listeners build the same reply holding only which, so the page tells the
                // buttons apart by that code alone.
                DialogUtil.showConfirmDialog(webLoader.getActivity(), title, msg, cancelable, btn1, btn2,
                        new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("which", which);
                            callback.apply(JSBridge.getSuccessJSONObject(json));
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("which", which);
                            callback.apply(JSBridge.getSuccessJSONObject(json));
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示消息对话框
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void showMsgDialog(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback callback) {
        final String title = jsondata.optString("title"); // 标题
        final String msg = jsondata.optString("message"); // 消息

        wv.post(new Runnable() {

            @Override
            public void run() {
                // The callback is applied straight after the dialog is shown, not when the user
                // dismisses it, so the page gets no signal about closing.
                DialogUtil.showMessageDialog(webLoader.getActivity(), title, msg);
                callback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * 选择对话框
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void showSelectedDialog(final MOABaseFragment webLoader, final WebView wv,
            final JSONObject jsondata, final Callback callback) {
        final String title = jsondata.optString("title");// 标题
        final boolean cancelable = !"0".equals(jsondata.optString("cancelable"));// 是否可以取消
        // Items come as one comma-separated string. A missing key gives "".split(","), which is a
        // single empty item. Trailing empty parts are dropped, so "a,b,," becomes two items.
        final String[] items = jsondata.optString("items").split(",");
        // optBoolean accepts a JSON true or the string "true"; anything else, including a missing
        // key, selects the single-choice dialog.
        final boolean isMultiSelect = jsondata.optBoolean("isMultiSelect", false);// 列表选择类型
        String checkStateTemp = jsondata.optString("checkState");
        // 未传checkState时视为全部未选中
        final String[] checkState = TextUtils.isEmpty(checkStateTemp) ? new String[0] : checkStateTemp.split(",");

        wv.post(new Runnable() {

            @Override
            public void run() {
                if (isMultiSelect) {
                    // A mismatch fails only when checkState was supplied; items "a,b,c" with
                    // checkState "1,0" returns the parameter error, while an empty checkState
                    // passes.
                    if (checkState.length > 0 && checkState.length != items.length) {
                        callback.apply(JSBridge.getFailJSONObject("参数错误"));// 参数错误
                        return;
                    }
                    final boolean[] isCheckeds = new boolean[items.length];
                    for (int i = 0; i < items.length; i++) {
                        // An item starts checked only when its entry is exactly "1". With no
                        // checkState every flag is false, and the length test keeps the index
                        // within checkState.
                        isCheckeds[i] = (checkState.length == items.length && "1".equals(checkState[i]));
                    }
                    DialogUtil.showMultiChoiceDialog(webLoader.getActivity(), title, cancelable, items, isCheckeds,
                            new DialogInterface.OnMultiChoiceClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                    // Each toggle writes straight into isCheckeds, so the confirm
                                    // listener below reads the user's latest choices from the same
                                    // array.
                                    isCheckeds[which] = isChecked;
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Joins the flags in item order with commas; flags true,
                                        // false, true become "1,0,1", one digit per item.
                                        String states = "";
                                        for (int i = 0; i < isCheckeds.length; i++) {
                                            states += isCheckeds[i] ? "1" : "0";
                                            if (i < isCheckeds.length - 1) states += ",";
                                        }
                                        JSONObject json = new JSONObject();
                                        json.put("choiceState", states);
                                        callback.apply(JSBridge.getSuccessJSONObject(json));
                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, null);
                } else {
                    // The single-choice reply carries which, the index of the tapped item in the
                    // split items array.
                    DialogUtil.showSingleChoiceDialog(webLoader.getActivity(), title, cancelable, items,
                            new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                JSONObject json = new JSONObject();
                                json.put("which", which);
                                callback.apply(JSBridge.getSuccessJSONObject(json));
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

            }
        });
    }

    /**
     * 弹出时间选择对话框
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void showDateTimePickDialog(final MOABaseFragment webLoader, final WebView wv,
            final JSONObject jsondata, final Callback callback) {
        final String title1 = jsondata.optString("title1");// 日期对话框标题
        final String title2 = jsondata.optString("title2");// 时间对话框标题
        final String datetime = jsondata.optString("datetime");// 默认日期
        // The calendar starts at the current moment and is overwritten only when a default
        // datetime is given.
        final Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(datetime)) {
            // The default must match "yyyy-MM-dd HH:mm", the same pattern used to format the
            // reply.
            calendar.setTime(DateUtil.parse(datetime, "yyyy-MM-dd HH:mm"));
        }

        wv.post(new Runnable() {

            @Override
            public void run() {
                // The same calendar instance goes to the picker and is read again in onTimeSet, so
                // it is shared between the two steps.
                DialogUtil.showDateTimePickerDialog(webLoader.getActivity(), calendar,
                        new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Only hour and minute are set here; the date fields are whatever the
                        // shared calendar holds when this runs, and the reply pattern drops the
                        // seconds.
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        String pickTime = DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm");
                        try {
                            JSONObject json = new JSONObject();
                            json.put("datetime", pickTime);
                            callback.apply(JSBridge.getSuccessJSONObject(json));
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, title1, title2);
            }
        });
    }

    /**
     * 调用手机拨号界面
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void call(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback callback) {
        // The number is passed to PhoneDialUtil as given, with no format check here.
        final String phoneNum = jsondata.optString("phoneNum");// 手机号

        wv.post(new Runnable() {

            @Override
            public void run() {
                PhoneDialUtil.dial(webLoader.getActivity(), phoneNum);
                // Success only means the dial request was issued; the page learns nothing about
                // whether a call was made.
                callback.apply(JSBridge.getSuccessJSONObject());
            }
        });

    }

    /**
     * 调用手机发送短信界面
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void sendMsg(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback callback) {
        final String phoneNum = jsondata.optString("phoneNum");
        final String message = jsondata.optString("message");

        wv.post(new Runnable() {

            @Override
            public void run() {
                DeviceUtil.sendMessage(webLoader.getActivity(), phoneNum, message);
                // As with call, success is reported as soon as the send request is handed off.
                callback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * 显示Actionsheet对话框
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void showActionsheet(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        // Same comma splitting as the select dialog, so an absent items key yields one empty
        // entry.
        final String[] items = jsondata.optString("items").split(",");
        final boolean cancelable = !"0".equals(jsondata.optString("cancelable"));

        wv.post(new Runnable() {

            @Override
            public void run() {
                final ActionSheetDialog dialog = new ActionSheetDialog(webLoader.getActivity());
                // The cancel button title is fixed; the page cannot change it.
                dialog.setCancelButtonTitle("取消");
                dialog.addItems(items);
                dialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {

                    @Override
                    public void onItemClick(int which) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("which", which);
                            // which is the index of the tapped entry in items, as the sheet
                            // reports it.
                            ejsCallback.apply(JSBridge.getSuccessJSONObject(json));
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // cancelable is applied just before show, using the same "only \"0\" disables"
                // rule as the other dialogs.
                dialog.setCancelable(cancelable);
                dialog.show();
            }
        });
    }

    /**
     * 弹出时间选择对话框
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void showTimePickDialog(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        final String title = jsondata.optString("title");
        final String datetime = jsondata.optString("datetime");
        final Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(datetime)) {
            // A space marks a full date-time; without one the value is parsed as a bare "HH:mm"
            // time such as "09:05".
            if (datetime.contains(" ")) {
                calendar.setTime(DateUtil.parse(datetime, "yyyy-MM-dd HH:mm"));
            } else {
                calendar.setTime(DateUtil.parse(datetime, "HH:mm"));
            }
        }
        wv.post(new Runnable() {

            @Override
            public void run() {
                DialogUtil.showTimePickerDialog(webLoader.getActivity(), title, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        try {
                            String hour, min;
                            // Pads hour and minute to two digits, so hour 9 and minute 5 give
                            // "09:05" and hour 14, minute 30 gives "14:30".
                            if (hourOfDay < 10) hour = "0" + hourOfDay;
                            else
                                hour = "" + hourOfDay;
                            if (minute < 10) min = "0" + minute;
                            else
                                min = "" + minute;

                            JSONObject json = new JSONObject();
                            json.put("time", hour + ":" + min);
                            ejsCallback.apply(JSBridge.getSuccessJSONObject(json));
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, calendar);
            }
        });
    }

    /**
     * 弹出日期选择对话框
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void showDatePickDialog(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        final String title = jsondata.optString("title");// 日期对话框标题
        final String datetime = jsondata.optString("datetime");// 默认日期
        final Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(datetime)) {
            // The default here must be a date in "yyyy-MM-dd" form; a time part is not expected.
            calendar.setTime(DateUtil.parse(datetime, "yyyy-MM-dd"));
        }
        wv.post(new Runnable() {

            @Override
            public void run() {
                DialogUtil.showDatePickerDialog(webLoader.getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        try {
                            String y, m, d;
                            y = year + "-";
                            // DatePicker months are zero-based, so one is added before padding:
                            // month index 0 gives "01-" and index 10 gives "11-".
                            m = monthOfYear + 1 > 9 ? monthOfYear + 1 + "-" : "0" + (monthOfYear + 1) + "-";
                            // Days below 10 get a leading zero, so day 7 gives "07", and the reply
                            // has the form yyyy-MM-dd.
                            d = dayOfMonth > 9 ? dayOfMonth + "" : "0" + dayOfMonth;
                            JSONObject json = new JSONObject();
                            json.put("date", y + m + d);
                            ejsCallback.apply(JSBridge.getSuccessJSONObject(json));
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, title, calendar);
            }
        });
    }

    /**
     * 显示弹窗对话框
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void showPopupWindow(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        final String title = jsondata.optString("titleItems");
        final String icon = jsondata.optString("iconItems");
        // Only the exact value "horizontal" picks the horizontal popup; any other or missing
        // orientation gives the vertical one.
        final boolean isHorizontal = "horizontal".equals(jsondata.optString("orientation"));
        wv.post(new Runnable() {

            @Override
            public void run() {
                // An empty titleItems fails at once, before any popup or icon lookup.
                if (TextUtils.isEmpty(title)) {
                    ejsCallback.apply(JSBridge.getFailJSONObject("titleItems参数不能为空"));
                    return;
                } else {
                    final String[] titles = title.split(",");
                    // The default icon array has one null per title, so leaving iconItems out
                    // still passes the length check.
                    String[] iconNames = new String[titles.length];
                    if (!TextUtils.isEmpty(icon)) {
                        iconNames = icon.split(",");
                    }
                    // Titles and icons pair up by position; "A,B" with iconItems "x" fails because
                    // the counts are 2 and 1.
                    if (titles.length != iconNames.length) {
                        ejsCallback.apply(JSBridge.getFailJSONObject("参数不合法"));
                        return;
                    }
                    int[] icons = new int[iconNames.length];
                    for (int i = 0; i < iconNames.length; i++) {
                        // TextUtils.isEmpty is true for null and "", so a missing icon name, from
                        // the default array or an empty part, becomes resource id 0.
                        if (!TextUtils.isEmpty(iconNames[i])) {
                            icons[i] = ResourceUtil.getDrawableId(iconNames[i]);
                        } else {
                            icons[i] = 0;
                        }
                    }
                    BaseNavigationBar nbBar;
                    // Inside the tabbed host activity the navigation bar belongs to that activity;
                    // otherwise the fragment's own bar is used.
                    if (webLoader.getActivity() instanceof BaseWebLoaders) {
                        nbBar = ((BaseWebLoaders)webLoader.getActivity()).getNbBar();
                    } else {
                        nbBar = webLoader.getNbBar();
                    }
                    // The popup anchors to the right image button if visible, else to the right
                    // text button, else to the bar's root view.
                    View view = nbBar.nbRight;
                    if (view.getVisibility() != View.VISIBLE) {
                        view = nbBar.nbRightText;
                        if (view.getVisibility() != View.VISIBLE) {
                            view = nbBar.root;
                        }
                    }

                    if (isHorizontal) {
                        // The horizontal and vertical popups get the same titles, icons and
                        // listener; which in the reply is the position reported by the popup.
                        new HorizontalPopup(webLoader.getActivity(), view, titles, icons, new IconClickListener() {

                            @Override
                            public void iconClick(int which) {
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("which", which);
                                    ejsCallback.apply(JSBridge.getSuccessJSONObject(json));
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();
                    } else {
                        new VerticalPopup(webLoader.getActivity(), view, titles, icons, new IconClickListener() {

                            @Override
                            public void iconClick(int which) {
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("which", which);
                                    ejsCallback.apply(JSBridge.getSuccessJSONObject(json));
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();
                    }
                }
            }
        });
    }

    /**
     * toast
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void toast(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        final String message = jsondata.optString("message");// 字符串消息
        final String duration = jsondata.optString("duration");// 默认值short，可选long

        wv.post(new Runnable() {

            @Override
            public void run() {
                // The comparison ignores case, so "LONG" also gives a long toast; every other
                // value, including none, gives the short one.
                if ("long".equalsIgnoreCase(duration)) {// 如果设置长toast
                    ToastUtil.showLong(webLoader.getActivity(), message);
                } else {
                    ToastUtil.show(webLoader.getActivity(), message);
                }
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * 显示进度框
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void showProgress(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        wv.post(new Runnable() {

            @Override
            public void run() {
                // Showing and hiding the progress box are plain calls on the fragment, and each
                // replies success right away.
                webLoader.showProgress();
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * 隐藏进度框
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void hideProgress(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        wv.post(new Runnable() {

            @Override
            public void run() {
                webLoader.hideProgress();
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * 重新加载页面
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void reloadPage(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        wv.post(new Runnable() {

            @Override
            public void run() {
                // The callback is applied right after the reload is requested, while the old page
                // is still the one receiving it.
                wv.reload();
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * 打开网页
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void openPage(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        // Only "1" closes the current activity after launching; any other value keeps it.
        final boolean finishAfterOpen = "1".equals(jsondata.optString("finishAfterOpen"));
        final String requestCode = jsondata.optString("requestCode");
        final String jsonStr = jsondata.optString("data");
        wv.post(new Runnable() {

            @Override
            public void run() {
                Intent it = new Intent();
                boolean opened = true;
                String error = "";
                // An empty data string skips all parsing and fails with the "data" error below.
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {

                        // JSONTokener reports what data holds: an object opens one page, an array
                        // opens one or more, and any other value leaves the intent without a
                        // target.
                        Object parsed = new JSONTokener(jsonStr).nextValue();
                        if (parsed instanceof JSONObject) {// 单一单页

                            it.setClass(webLoader.getActivity(), BaseWebLoader.class);
                            // The object is rebuilt from the original string rather than reusing
                            // parsed, and its fields are copied onto the intent by putIntentExtra.
                            JSONObject obj = new JSONObject(jsonStr);
                            WebloaderAction.putIntentExtra(obj, it);
                        } else if (parsed instanceof JSONArray) {// Tab控件
                            JSONArray array = (JSONArray)parsed;
                            // Two or more entries open the tabbed loader. Every element goes
                            // through putIntentExtra on the same intent, and its PAGE_TITLE and
                            // PAGE_URL fill the parallel arrays.
                            if (array.length() > 1) {
                                it.setClass(webLoader.getActivity(), BaseWebLoaders.class);
                                String[] titles = new String[array.length()];
                                String[] urls = new String[array.length()];

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject json = array.getJSONObject(i);
                                    WebloaderAction.putIntentExtra(json, it);
                                    titles[i] = json.optString("PAGE_TITLE");
                                    urls[i] = json.optString("PAGE_URL");
                                }
                                it.putExtra("PAGE_TITLES", titles);
                                it.putExtra("PAGE_URLS", urls);
                            } else if (array.length() == 1) {
                                it.setClass(webLoader.getActivity(), BaseWebLoader.class);
                                JSONObject json = array.getJSONObject(0);
                                WebloaderAction.putIntentExtra(json, it);
                            }
                        }
                        // Throwing here sends the empty-array and scalar cases into the
                        // JSONException branch, so they report the "data" error.
                        if (it.getComponent() == null) {// 空数组或单个值：没有要打开的页面
                            throw new JSONException(jsonStr);
                        }
                        // Without a requestCode the page is started plainly; with one, the code
                        // must parse as an int or the "requestCode" error is returned.
                        if (TextUtils.isEmpty(requestCode)) {
                            webLoader.startActivity(it);
                        } else {
                            int code = Integer.parseInt(requestCode);
                            // The code and callback are given to the fragment before launch, so
                            // they are in place when the launched page returns a result.
                            webLoader.setIntentRequestCode(code, ejsCallback, "openPage");
                            webLoader.startActivityForResult(it, code);
                        }
                        if (finishAfterOpen) {
                            // Finishing happens after the launch call, so the new page is already
                            // requested when the current one closes.
                            webLoader.getActivity().finish();
                        }
                    }
                    catch (NumberFormatException e) {
                        e.printStackTrace();
                        opened = false;
                        error = "requestCode参数解析错误";
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        opened = false;
                        error = "data参数解析错误";
                    }
                } else {
                    opened = false;
                    error = "data参数不能为空";
                }
                // opened stays true only if no exception was caught; the success reply means the
                // launch was issued, not that the page loaded.
                if (opened) {
                    ejsCallback.apply(JSBridge.getSuccessJSONObject());
                } else {
                    ejsCallback.apply(JSBridge.getFailJSONObject(error));
                }
            }
        });
    }

    /**
     * 打开本地activity
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void openLocal(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        final String activityName = jsondata.optString("localPageClassName");
        final boolean finishAfterOpen = "1".equals(jsondata.optString("finishAfterOpen"));
        final String requestCode = jsondata.optString("requestCode");
        final String jsonStr = jsondata.optString("data");
        wv.post(new Runnable() {

            @Override
            public void run() {
                String error = "";
                boolean opened = true;
                try {
                    // The class name must be fully qualified; an unknown name throws
                    // ClassNotFoundException and yields "<name>找不到该类".
                    Class<?> cls = Class.forName(activityName);
                    Intent it = new Intent(webLoader.getActivity(), cls);
                    // A class that loads but does not resolve to an activity through the package
                    // manager is reported the same way as a missing class.
                    if (it.resolveActivityInfo(webLoader.getActivity().getPackageManager(), 0) == null) {// 不是本应用的页面
                        throw new ClassNotFoundException(activityName);
                    }

                    // Each top-level key of data becomes an extra of the matching type.
                    // {"id":3,"name":"x","ok":true} gives an int, a String and a boolean extra,
                    // while Long, nested objects or arrays and nulls are skipped.
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        Iterator<String> keys = jsonObj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Object value = jsonObj.get(key);
                            if (value instanceof Boolean) {
                                it.putExtra(key, (Boolean)value);
                            } else if (value instanceof String) {
                                it.putExtra(key, value.toString());
                            } else if (value instanceof Integer) {
                                it.putExtra(key, (Integer)value);
                            } else if (value instanceof Double) {
                                it.putExtra(key, (Double)value);
                            }

                        }
                    }

                    // Same launch rule as openPage: no requestCode means startActivity, otherwise
                    // the parsed code and callback are registered first.
                    if (TextUtils.isEmpty(requestCode)) {
                        webLoader.startActivity(it);
                    } else {
                        int code = Integer.parseInt(requestCode);
                        webLoader.setIntentRequestCode(code, ejsCallback, "openLocal");
                        webLoader.startActivityForResult(it, code);
                    }

                    // Closing the current activity comes after the launch call, as in openPage.
                    if (finishAfterOpen) {
                        webLoader.getActivity().finish();
                    }
                }
                catch (NumberFormatException e) {
                    e.printStackTrace();
                    opened = false;
                    error = "requestCode参数解析错误";
                }
                catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    opened = false;
                    error = activityName + "找不到该类";
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    opened = false;
                    error = "data参数解析错误";
                }
                // Any caught error replaces the success reply with a fail object carrying the
                // matching message.
                if (!opened) {
                    ejsCallback.apply(JSBridge.getFailJSONObject(error));
                } else {
                    ejsCallback.apply(JSBridge.getSuccessJSONObject());
                }
            }
        });
    }

    /**
     * 设置当前WebView Resume时回调js
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void setResumeCallback(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        wv.post(new Runnable() {

            @Override
            public void run() {
                // Sets the resume-refresh flag and stores the callback under "setResumeCallback",
                // then still answers success at once.
                webLoader.setIsResumeRefreshPage(true);
                webLoader.setEjsCallback(ejsCallback, "setResumeCallback");
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * 设置当前WebView Resume时重新加载页面
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    @Deprecated
    public static void setResumeReload(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        wv.post(new Runnable() {

            @Override
            public void run() {
                // Only the resume-refresh flag is set; no callback is stored, unlike
                // setResumeCallback.
                webLoader.setIsResumeRefreshPage(true);
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * 调用二维码扫描界面
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void openScan(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        // The orientation is locked unless the page passes exactly "0".
        final boolean isOrientationLocked = !("0".equals(jsondata.optString("isOrientationLocked")));

        wv.post(new Runnable() {

            @Override
            public void run() {
                // forFragment routes the scan result to this fragment, and FrmScanActivity
                // replaces the default capture screen.
                IntentIntegrator integrator = IntentIntegrator.forFragment(webLoader);
                integrator.setCaptureActivity(FrmScanActivity.class);
                integrator.setOrientationLocked(isOrientationLocked);
                integrator.initiateScan();
                // The callback is stored under "openScan" after the scan starts, and the immediate
                // success reply only reports that the scanner was launched.
                webLoader.setEjsCallback(ejsCallback, "openScan");
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * 关闭当前的web界面，
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void closePage(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        final String jsonStr = jsondata.optString("resultData");
        wv.post(new Runnable() {

            @Override
            public void run() {
                // The reply is sent before finishing, while the page that made the call still
                // exists.
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
                // An empty resultData finishes without setting a result; otherwise the raw string
                // goes back as the "resultData" extra with RESULT_OK.
                if (TextUtils.isEmpty(jsonStr)) {
                    webLoader.getActivity().finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("resultData", jsonStr);
                    webLoader.getActivity().setResult(Activity.RESULT_OK, intent);
                    webLoader.getActivity().finish();
                }
            }
        });
    }

    /**
     * js调用设置Navigation Bar标题
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void setNaigationTitle(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        final String title = jsondata.optString("PAGE_TITLE");
        wv.post(new Runnable() {

            @Override
            public void run() {
                // This uses only the fragment's own bar; it does not check for a tabbed host as
                // the right-button methods do.
                webLoader.getNbBar().setNBTitle(title);
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * js调用设置Navigation Bar图片按钮
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void setNBRightImage(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        final String nbRightImage = jsondata.optString("nbRightImage");
        wv.post(new Runnable() {

            @Override
            public void run() {
                BaseNavigationBar nbBar;
                if (webLoader.getActivity() instanceof BaseWebLoaders) {
                    nbBar = ((BaseWebLoaders)webLoader.getActivity()).getNbBar();
                } else {
                    nbBar = webLoader.getNbBar();
                }
                // The text button is made INVISIBLE rather than GONE, so it keeps its space in the
                // bar layout.
                nbBar.nbRightText.setVisibility(View.INVISIBLE);
                // An empty image name hides the image button too, which leaves both right-side
                // buttons hidden.
                if (!TextUtils.isEmpty(nbRightImage)) {
                    nbBar.nbRight.setVisibility(View.VISIBLE);
                    // The name is turned into a drawable id through ResourceUtil, the same lookup
                    // used for popup icons.
                    nbBar.nbRight.setImageResource(ResourceUtil.getDrawableId(nbRightImage));
                } else {
                    nbBar.nbRight.setVisibility(View.INVISIBLE);
                }
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * js调用设置Navigation Bar文字按钮
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void setNBRightText(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        final String nbRightText = jsondata.optString("nbRightText");
        wv.post(new Runnable() {

            @Override
            public void run() {
                BaseNavigationBar nbBar;
                if (webLoader.getActivity() instanceof BaseWebLoaders) {
                    nbBar = ((BaseWebLoaders)webLoader.getActivity()).getNbBar();
                } else {
                    nbBar = webLoader.getNbBar();
                }
                // Any running animation on the image button is cleared before it is hidden, then
                // the text button is shown with the new text.
                nbBar.nbRight.clearAnimation();
                nbBar.nbRight.invalidate();
                nbBar.nbRight.setVisibility(View.INVISIBLE);
                nbBar.nbRightText.setVisibility(View.VISIBLE);
                nbBar.nbRightText.setText(nbRightText);
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * js调用设备唯一标识
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void getDeviceid(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        wv.post(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // The id comes from DeviceUtil and is returned unchanged under "deviceId".
                    json.put("deviceId", DeviceUtil.getDeviceId(webLoader.getActivity()));
                    ejsCallback.apply(JSBridge.getSuccessJSONObject(json));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * js调用设备mac地址
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void getMacAddress(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        wv.post(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // The address is read through DeviceUtil and returned under "macAddress"
                    // without any formatting here.
                    json.put("macAddress", DeviceUtil.getMacAddress(webLoader.getActivity()));
                    ejsCallback.apply(JSBridge.getSuccessJSONObject(json));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * js调用判断是否平板
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void isTablet(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        wv.post(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // isTablet is put as returned by DeviceUtil and reaches the page under
                    // "isTablet".
                    json.put("isTablet", DeviceUtil.isTablet(webLoader.getActivity()));
                    ejsCallback.apply(JSBridge.getSuccessJSONObject(json));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 控制返回
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void hideBackButton(final MOABaseFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        wv.post(new Runnable() {

            @Override
            public void run() {
                // GONE removes the back button and its space; only the fragment's own bar is
                // changed, with no tabbed-host check.
                webLoader.getNbBar().nbBack.setVisibility(View.GONE);
                ejsCallback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * 打开历史搜索界面
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param ejsCallback
     */
    public static void historySearch(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback ejsCallback) {
        final String hint = jsondata.optString("hint");
        wv.post(new Runnable() {

            @Override
            public void run() {
                // The hint is passed to the search screen, and the listener below answers once the
                // user searches or cancels.
                EpointCommonSearchActivity.commonSearch(webLoader.getActivity(), hint,
                        new EpointCommonSearchActivity.EpointCommonSearchListener() {

                            @Override
                            public void searchResult(String keyWord) {

                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("keyWord", keyWord);
                                    // A chosen keyword is answered with
                                    // EJSFragment.ActivityResult_CODE and an empty message rather
                                    // than the plain success object.
                                    ejsCallback.apply(JSBridge.getJSONObject(EJSFragment.ActivityResult_CODE, "", json));
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void searchCancel() {
                                // Cancelling the search is reported to the page as a failure.
                                ejsCallback.apply(JSBridge.getFailJSONObject("取消搜索"));

                            }
                        });
            }
        });
    }

    /**
     * Downloads a file: only "1" for reDownloaded is true, and success is replied right after the
     * download is queued with DownloadManager, not when it finishes.
     */
    public static void downloadFile(final MOABaseFragment webLoader, WebView wv, JSONObject jsondata,
            Callback callback) {
        final String url = jsondata.optString("url");
        final String fileName = jsondata.optString("fileName");
        final String type = jsondata.optString("type");
        final boolean reDownloaded = "1".equals(jsondata.optString("reDownloaded"));
        wv.post(new Runnable() {

            @Override
            public void run() {
                DownloadManager downloadManager = new DownloadManager(webLoader.getActivity());
                downloadManager.addDownload(url, fileName, type, reDownloaded);
                callback.apply(JSBridge.getSuccessJSONObject());
            }

        });
    }

    /**
     * 获取AppGuid
     * 
     * @param fragment
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void getAppGuid(MOABaseFragment fragment, WebView wv, JSONObject jsondata, final Callback callback) {
        wv.post(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // The value under "appGuid" comes from AppConfig.getAppCode and needs no input
                    // from the page.
                    json.put("appGuid", AppConfig.getAppCode());
                    callback.apply(JSBridge.getSuccessJSONObject(json));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 获取配置项的键值
     * 
     * @param fragment
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void getConfigValue(MOABaseFragment fragment, WebView wv, JSONObject jsondata, final Callback callback) {
        final String key = jsondata.optString("config_key");
        // This work runs on a new thread instead of the WebView's UI thread, so callback.apply is
        // called from that worker thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                JSONObject obj = null;
                JSONObject json = new JSONObject();
                try {
                    // A missing config_key reaches ConfigUtil as an empty string, because
                    // optString never returns null.
                    json.put("value", ConfigUtil.getConfigValue(key));
                    obj = JSBridge.getSuccessJSONObject(json);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON build failure still answers, with a fail object carrying no message.
                    obj = JSBridge.getFailJSONObject();
                }

                callback.apply(obj);
            }

        }).start();

    }

    /**
     * 设置配置项的键值
     * 
     * @param fragment
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void setConfigValue(MOABaseFragment fragment, WebView wv, JSONObject jsondata, final Callback callback) {
        final String key = jsondata.optString("config_key");
        final String value = jsondata.optString("config_value");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Key and value are written as given, both empty strings when absent, and success
                // follows the write on the same worker thread.
                ConfigUtil.setConfigValue(key, value);
                callback.apply(JSBridge.getSuccessJSONObject());
            }

        }).start();
    }

    /**
     * 获取token
     * 
     * @param fragment
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void getToken(MOABaseFragment fragment, WebView wv, JSONObject jsondata, final Callback callback) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The token is fetched on the worker thread and sent back under "token" on that
                // same thread.
                String token = ApiClient.getValidateData();
                JSONObject obj = null;
                JSONObject json = new JSONObject();
                try {
                    json.put("token", token);
                    obj = JSBridge.getSuccessJSONObject(json);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    obj = JSBridge.getFailJSONObject();
                }

                callback.apply(obj);
            }

        }).start();
    }

    /**
     * 调用选择照片
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void selectPics(final EJSFragment webLoader, final WebView wv, final JSONObject jsondata,
            final Callback callback) {
        // maxPic defaults to 9 when missing; zero or negative values fail on the UI thread below.
        final int maxPic = jsondata.optInt("maxPic", 9);

        wv.post(new Runnable() {

            @Override
            public void run() {
                if (maxPic < 1) {
                    callback.apply(JSBridge.getFailJSONObject("最大可选数不能小于1"));
                } else {
                    // The limit goes into the static PhotoSelection.maxCount, so it stays set
                    // until another call changes it.
                    PhotoSelection.maxCount = maxPic;
                    // No reply is sent here on success; the callback is stored under "selectPics"
                    // for the album result handled by the fragment.
                    webLoader.setEjsCallback(callback, "selectPics");
                    Intent intent = new Intent(webLoader.getActivity(), FrmPhotoAlbumActivity.class);
                    webLoader.startActivityForResult(intent, EJSFragment.CHOICEPIC_REQUEST_CODE);

                }
            }
        });

    }

    /**
     * 通过json数组显示多张照片
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void previewPics(final EJSFragment webLoader, WebView wv, JSONObject jsondata, Callback callback) {
        final String url = jsondata.optString("url");
        final int index = jsondata.optInt("index", 0);

        wv.post(new Runnable() {

            @Override
            public void run() {
                try {
                    List<ImageItem> items = new ArrayList<ImageItem>();
                    String[] urls = null;
                    // A JSON array gives one address per element. Any value the tokener reads as a
                    // string is taken as a single address using the whole original text, and other
                    // values leave the list empty.
                    Object parsed = new JSONTokener(url).nextValue();
                    if (parsed instanceof String) {// 单个地址
                        urls = new String[] { url };
                    } else if (parsed instanceof JSONArray) {
                        JSONArray array = (JSONArray)parsed;
                        urls = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            urls[i] = array.optString(i);
                        }
                    }
                    if (urls == null) urls = new String[0];
                    // With an empty list even index 0 fails; with three addresses an index of 3 or
                    // more returns the "序号超出图片数量" error.
                    if (index >= urls.length) {
                        callback.apply(JSBridge.getFailJSONObject("序号超出图片数量"));
                        return;
                    }
                    for (String path : urls) {
                        ImageItem imageItem = new ImageItem();
                        if (path.startsWith("http://") || path.startsWith("https://")) {// 网络路径
                            imageItem.type = 0;
                            imageItem.imagePath = path;
                        } else if (path.startsWith("file://")) {// 本地文件路径
                            imageItem.type = 1;
                            imageItem.imagePath = path.substring("file://".length());
                        } else if (path.startsWith("drawable://")) {// 图片资源
                            imageItem.type = 2;
                            imageItem.imagePath = path.substring("drawable://".length());
                            // The stripped drawable name is replaced by its resource id written as
                            // a decimal string.
                            imageItem.imagePath = ResourceUtil.getDrawableId(imageItem.imagePath) + "";
                        } else if (path.startsWith("assets://")) {// Assets路径
                            imageItem.type = 3;
                            imageItem.imagePath = path.substring("assets://".length());
                        }
                        items.add(imageItem);
                    }

                    // The static selectedImages list is replaced entirely before the preview
                    // activity starts.
                    PhotoSelection.selectedImages.clear();
                    PhotoSelection.selectedImages.addAll(items);
                    Intent it = new Intent(webLoader.getActivity(), FrmGalleryPreviewActivity.class);
                    // The extras tell the preview screen to clear its cache on close, hide
                    // operation buttons and start at image index.
                    it.putExtra("clearCachAfterClose", true);
                    it.putExtra("showOperationBtn", false);
                    it.putExtra("ID", index);
                    webLoader.getActivity().startActivity(it);
                    callback.apply(JSBridge.getSuccessJSONObject());
                }
                catch (Exception e) {
                    e.printStackTrace();
                    callback.apply(JSBridge.getFailJSONObject("url参数解析错误"));
                }
            }
        });

    }

    /**
     * 设置是否允许下拉刷新
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void setSwipeRefreshEnable(final EJSFragment webLoader, WebView wv, JSONObject jsondata,
            final Callback callback) {
        // optBoolean defaults to false, so leaving swipeRefreshEnable out turns pull-to-refresh
        // off.
        final boolean swipeRefreshEnable = jsondata.optBoolean("swipeRefreshEnable");
        wv.post(new Runnable() {

            @Override
            public void run() {
                // The callback is passed to the fragment under "setSwipeRefreshEnable" together
                // with the flag, and success is also replied at once.
                webLoader.setSwipeRefreshEnable(swipeRefreshEnable, callback, "setSwipeRefreshEnable");
                callback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

    /**
     * 隐藏webview swipeRefreshlayout下刷progressbar
     * 
     * @param webLoader
     * @param wv
     * @param jsondata
     * @param callback
     */
    public static void stopSwipeRefresh(final EJSFragment webLoader, WebView wv, JSONObject jsondata,
            final Callback callback) {
        wv.post(new Runnable() {

            @Override
            public void run() {
                // Stops the refresh indicator on the fragment and replies success straight after.
                webLoader.stopSwipeRefresh();
                callback.apply(JSBridge.getSuccessJSONObject());
            }
        });
    }

}
