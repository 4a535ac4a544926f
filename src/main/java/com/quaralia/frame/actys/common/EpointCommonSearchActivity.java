/*
 * Shows a search screen with a keyword box, voice dictation and the current user's saved search
 * history, and hands the chosen keyword back to whoever opened it. Callers start it through
 * commonSearch, which stores their listener in a static field that the activity reads and
 * onDestroy clears. A keyword comes from typing, from the dictation dialog (which fills the text
 * box through printResult) or from a history row. Each accepted keyword is saved to history, the
 * screen finishes, and searchResult is called. Pressing the button with an empty box finishes and
 * calls searchCancel instead.
 */
package com.quaralia.frame.actys.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.controls.NbImageView;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.util.speech.SpeechParser;
import com.quaralia.mobileoa.utils.AppConfig;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共组件 - 搜索
 */
public class EpointCommonSearchActivity extends Activity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    public final static String TAG = "EpointCommonSearchActivity";

    /**
     * Callback shared between the caller and this screen: set by commonSearch, read by doSearch
     * and onClick, and reset to null in onDestroy. A later commonSearch call replaces it.
     */
    public static EpointCommonSearchListener targetHost;

    EditText etKeyWord;
    NbImageView ivVoice;
    RecognizerDialog mIatDialog;
    Button btSearch;
    List<String> keyWordsList;
    ListView lv;
    ListAdapter adapter;
    /**
     * Intent extra key for the hint text, written by commonSearch and read in onCreate.
     */
    public final static String PLACEHOLDER = "placeholder";

    /**
     * 打开搜索页面
     *
     * @param activity   当前活动
     * @param pleaceHold 输入框默认文案
     * @param listener   回调
     */
    public static void commonSearch(Activity activity, String pleaceHold, EpointCommonSearchListener listener) {
        Intent intent = new Intent(activity, EpointCommonSearchActivity.class);
        intent.putExtra(PLACEHOLDER, pleaceHold);
        // The listener is kept in the static field rather than in the Intent, so it must be set
        // before the activity reads it.
        targetHost = listener;
        activity.startActivity(intent);
    }

    // 存储结果用的HashMap
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    // 初始化监听。
    InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Any code other than ErrorCode.SUCCESS is shown to the user in a toast along with the
            // number.
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.show(EpointCommonSearchActivity.this, "语言初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * Each partial dictation result is keyed by its "sn" field, and the LinkedHashMap keeps
     * arrival order when the text is joined. A repeated sn overwrites its earlier text. Each
     * dictation numbers its sn from 1 again, so onClick clears the entries before showing the dialog.
     */
    private void printResult(RecognizerResult results) {
        String text = SpeechParser.parseText(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the JSON cannot be parsed, sn stays null, and LinkedHashMap accepts null as a key, so
        // that text still appears in the joined result.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Replacing the text fires afterTextChanged, which switches the button label to match the
        // new content.
        etKeyWord.setText(resultBuffer);
    }

    RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {

        }

        public void onResult(RecognizerResult results, boolean isLast) {


            // Every callback is merged, whether partial or last, so the box shows the growing
            // sentence while the user speaks.
            printResult(results);

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_common_search_layout);

        ivVoice = (NbImageView) findViewById(R.id.ivVoice);
        ivVoice.setOnClickListener(this);

        lv = (ListView) findViewById(R.id.lv);
        lv.setOnItemClickListener(this);

        etKeyWord = (EditText) findViewById(R.id.etKeyWord);
        etKeyWord.setOnEditorActionListener(this);
        etKeyWord.addTextChangedListener(this);


        // A missing extra falls back to the default hint below.
        String placehold = getIntent().getStringExtra(PLACEHOLDER);

        if (placehold == null) {
            etKeyWord.setHint("请输入关键字");
        } else {
            etKeyWord.setHint(placehold);
        }

        btSearch = (Button) findViewById(R.id.btSearch);
        btSearch.setOnClickListener(this);

        initKeyWords();

        adapter = new ListAdapter();
        lv.setAdapter(adapter);

        // One dialog is created per activity and reused on every voice tap. Its listener is
        // attached in onClick just before show.
        mIatDialog = new RecognizerDialog(this, initListener);
        // 听写结果不带标点
        mIatDialog.setParameter("asr_ptt", "0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish() only schedules teardown, so this reset happens after the callback that follows
        // finish() in doSearch has already run.
        targetHost = null;
    }

    /**
     * 初始化本地存储的搜索结果
     */
    public void initKeyWords() {
        keyWordsList = ConfigUtil.loadSearchHistory(AppConfig.getUserGuid());
    }

    @Override
    public void onClick(View v) {

        // The button serves as both cancel and search, matching the label that afterTextChanged
        // sets. An empty box finishes the screen and reports a cancel.
        if (v.getId() == btSearch.getId()) {
            if (etKeyWord.getText().length() == 0) {
                finish();
                if (targetHost != null) {
                    targetHost.searchCancel();
                }
            } else {
                doSearch(etKeyWord.getText().toString());
            }

        } else if (v.getId() == ivVoice.getId()) {
            // 显示听写对话框
            mIatResults.clear();
            mIatDialog.setListener(recognizerDialogListener);
            mIatDialog.show();
        }

    }

    /**
     * 执行搜索操作
     *
     * @param keyWord 关键字
     */
    public void doSearch(String keyWord) {
        // 保存搜索结果
        ConfigUtil.saveSearchHistory(keyWord, AppConfig.getUserGuid());
        // The history is saved before the screen finishes, and the listener is told last. If no
        // listener is set, the keyword is only stored.
        finish();
        if (targetHost != null) {
            targetHost.searchResult(keyWord);
        }
    }

    public void log(String msg) {
        Log.i(TAG, msg);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME search action and a hardware Enter key. event is null for some IME
        // actions, so it is checked first.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (etKeyWord.getText().length() > 0) {
                doSearch(etKeyWord.getText().toString());
            }
            // The event is consumed even when the box is empty, so Enter or Search with no text
            // does nothing.
            return true;
        }
        return false;
    }

    /**
     * 搜索结果回调接口
     */
    public interface EpointCommonSearchListener {

        /**
         * 搜索的回调
         *
         * @param query 关键词
         */
        void searchResult(String query);

        /**
         * 取消搜索
         */
        void searchCancel();
    }

    /**
     * 搜索历史的适配器
     */
    class ListAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The extra row is the clear-history entry: with 3 saved keywords the count is 4, and
            // position 3 is that row.
            return keyWordsList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inf = LayoutInflater.from(EpointCommonSearchActivity.this);

            ViewHolder holder = null;

            // A new row is inflated only when there is no recycled view. Otherwise the ViewHolder
            // kept in the tag avoids calling findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inf.inflate(R.layout.frm_common_search_list_layout, null);
                holder.tvWord = (TextView) convertView.findViewById(R.id.tvWord);
                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // Rows are recycled, so colour and gravity are set in both branches.
            if (position < keyWordsList.size()) {
                // History rows are dark and left-aligned, while the final row is grey and centred,
                // so both branches must set colour, gravity and text.
                holder.tvWord.setTextColor(getResources().getColor(R.color.text_dark));
                holder.tvWord.setGravity(Gravity.CENTER_VERTICAL);
                holder.tvWord.setText(keyWordsList.get(position));
            } else {
                holder.tvWord.setTextColor(getResources().getColor(R.color.text_grey));
                holder.tvWord.setGravity(Gravity.CENTER);
                holder.tvWord.setText("清除历史记录");
            }

            return convertView;
        }

        class ViewHolder {
            public TextView tvWord;

        }

    }


    @Override
    public void afterTextChanged(Editable arg0) {
        // Logs the full text after every edit, including text set by dictation.
        log(etKeyWord.getText().toString());

        // The label tracks emptiness: any character gives the search label, and clearing the box
        // turns it back into cancel.
        if (etKeyWord.getText().length() > 0) {
            btSearch.setText("搜索");

        } else {
            btSearch.setText("取消");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions inside the list search that history keyword. The last row clears the stored
        // history, reloads it from storage and refreshes the list.
        if (position < keyWordsList.size()) {
            doSearch(keyWordsList.get(position));
        } else {
            ConfigUtil.clearSearchHistory(AppConfig.getUserGuid());
            keyWordsList = ConfigUtil.loadSearchHistory(AppConfig.getUserGuid());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


    }
}
