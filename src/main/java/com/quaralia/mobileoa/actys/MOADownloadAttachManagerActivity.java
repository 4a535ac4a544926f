/*
 * Shows an attachment manager with two tabs over one ListView: a fixed list of five attachment
 * categories, and a list of download records taken from DownloadManager. Tab clicks and handler
 * messages swap the ListView's adapter, slide the finishLine indicator and set isFinish, which
 * every click handler reads to decide what a row means. Downloader reports start, progress, pause,
 * finish and error through the DownloadListener methods. These reload downLoadModels or update the
 * two progress maps, then post to the handler, so the refresh, tab switch, toast or file opening
 * runs from its message queue. initData runs last in onCreate, after the listeners are attached.
 */
package com.quaralia.mobileoa.actys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.download.Downloader;
import com.quaralia.frame.core.download.DownloadListener;
import com.quaralia.frame.core.download.DownloadItem;
import com.quaralia.frame.core.file.FileUtil;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.common.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 下载任务列表<br/>
 * 
 */
public class MOADownloadAttachManagerActivity extends MOABaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, DownloadListener {
    /** 全部附件 **/
    @InjectView(R.id.moa_attach_manager_finish_tab) LinearLayout finishTab;
    /** 下载列表 **/
    @InjectView(R.id.moa_attach_manager_download_tab) LinearLayout downloadTab;
    @InjectView(R.id.moa_attach_manager_listview) ListView listView;
    @InjectView(R.id.moa_attach_manager_finish_line) LinearLayout finishLine;
    @InjectView(R.id.moa_attach_manager_finish_line1) LinearLayout finishLine1;
    @InjectView(R.id.ll_top) LinearLayout llTop;

    /**
     * Category titles shown by AttacthAdapter. iconRes holds the icon for the same index, and
     * onItemClick maps indexes 0 to 4 to type strings, so the three must stay in the same order.
     */
    private String[] titles = new String[] { "待办", "邮件", "分类信息", "网络硬盘", "微消息" };
    private int[] iconRes = new int[] { R.drawable.moa_attacth_icon_todo, R.drawable.moa_attacth_icon_mail,
            R.drawable.moa_attacth_icon_classify, R.drawable.moa_attacth_icon_netdisk, R.drawable.moa_attacth_icon_other };

    /** 是否是选择所有附件，如果为false表示选择了下载列表 **/
    private boolean isFinish;

    /**
     * Fallback file-type icon, loaded once in initData. The download rows use it when no
     * per-extension asset opens or decodes.
     */
    private Bitmap defaultBtimap;

    /**
     * Source of the download records and of the open, delete, remove and percent operations used
     * by the click handlers and callbacks.
     */
    private DownloadManager downLoadAction;

    /** 数据 **/
    private ArrayList<DownloadItem> downLoadModels;

    /**
     * Adapter for the category tab; downloadAdapter renders downLoadModels for the download tab.
     * Only one is set on listView at a time, and it matches isFinish.
     */
    private AttacthAdapter adapter;
    private AttacthDownloadAdapter downloadAdapter;

    /**
     * Message codes for handler: refresh the list, switch to the download tab, switch to the
     * category tab, show a toast with msg.obj as its text, and open the DownloadItem in msg.obj.
     */
    final int LIST_REFRESH = 0;

    final int AMIN_DOWNLOADING = 1;
    final int AMIN_DOWNLOAD_FINISH = 2;
    final int DOWNLOAD_ERROR_TOAST = 3;
    final int OPEN_FILE = 4;

    /** key =downloadId,value =percent 百分大小 **/
    private HashMap<Long, String> idKeyAndPercentValue = new HashMap<Long, String>();
    /**
     * Per-download size text in the form "downloaded/total", keyed by downloadId. initData fills
     * it from the local file and onPercent replaces it; idKeyAndPercentValue holds the matching
     * percent text. The download adapter shows an empty string when an id has no entry.
     */
    private HashMap<Long, String> idKeyAndPercentSizeValue = new HashMap<Long, String>();

    /**
     * Runs the UI side of each action on the thread that created this activity, so the listener
     * callbacks only post messages here. The two tab messages repeat onClick's tab branches in the
     * same order: adapter first, then the animation, which reads the old isFinish, then the new
     * value.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == LIST_REFRESH) {
                downloadAdapter.notifyDataSetChanged();
            }
            else if (msg.what == AMIN_DOWNLOADING) {
                listView.setAdapter(downloadAdapter);
                startFinishToDownloadAnim();
                isFinish = false;
            }
            else if (msg.what == AMIN_DOWNLOAD_FINISH) {
                listView.setAdapter(adapter);
                startDownloadToFinishAnim();
                isFinish = true;
            }
            else if (msg.what == DOWNLOAD_ERROR_TOAST) {
                String title = (String) msg.obj;
                ToastUtil.show(getContext(), title);
            }
            else if (msg.what == OPEN_FILE) {
                DownloadItem m = (DownloadItem) msg.obj;
                FileUtil.openFile(getActivity(), m.localPath);
            }
        }
    };

    /**
     * Handles both tab headers and the status icon of each download row; the icon carries its
     * downloadId as its tag, set in AttacthDownloadAdapter.getView. A record with status 0 is
     * passed to openIfDownloaded by its url, and any other status deletes the record. onItemClick
     * applies the same rule to whole rows.
     */
    @Override
    public void onClick(View v) {

        if (v == finishTab) {
            listView.setAdapter(adapter);
            startDownloadToFinishAnim();
            isFinish = true;
        }
        else if (v == downloadTab) {
            listView.setAdapter(downloadAdapter);
            startFinishToDownloadAnim();
            isFinish = false;
        }
        else if (v instanceof ImageView) {
            // 下载任务点击事件
            Long downloadId = (Long) v.getTag();
            DownloadItem model = downLoadAction.findById(downloadId);
            Log.i("tracy", "onclick pause status=" + model.status);
            if (model.status == 0) {
                downLoadAction.openIfDownloaded(model.url);
            }
            else {
                downLoadAction.deleteDownloadItem(downloadId);
            }
        }

    }

    /**
     * The layout is set before listeners are attached to the views. Registering with the
     * Downloader singleton routes its events to this activity. A non-empty "from" extra hides the
     * llTop header and is later forwarded to the category list in onItemClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_attach_manager);
        getNbBar().setNBTitle("附件管理");

        finishTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        Downloader.getInstance(this).setDownloadListener(this);
       String from = getIntent().getStringExtra("from");
        if(!TextUtils.isEmpty(from)){
            llTop.setVisibility(View.GONE);
        }
        initData();

    }

    /**
     * Shows the error title as a toast, then reloads the record list and refreshes the rows. The
     * toast message is queued first, so it is handled before the refresh.
     */
    @Override
    public void onError(long id, String title) {
        Message m = new Message();
        m.obj = title;
        m.what = DOWNLOAD_ERROR_TOAST;
        handler.sendMessage(m);
        downLoadModels = downLoadAction.getAllDownloads();
        handler.sendEmptyMessage(LIST_REFRESH);

    }

    /**
     * Completion is handled in stages. The list activity for the item's type starts at once, the
     * rows refresh after 300 ms, and the category tab is selected after 500 ms. The finished file
     * is then opened through OPEN_FILE, with the DownloadItem as msg.obj, queued behind the tab
     * switch at the same delay.
     */
    @Override
    public void onFinish(long downloadId, String filePath) {

        downLoadModels = downLoadAction.getAllDownloads();
        handler.sendEmptyMessageDelayed(LIST_REFRESH, 300);
        handler.sendEmptyMessageDelayed(AMIN_DOWNLOAD_FINISH, 500);

        // 进入相应类型的附件列表
        DownloadItem model = downLoadAction.findById(downloadId);
        Intent intent = new Intent(this, MOADownloadAttachListActivity.class);
        // Only these five stored types get a title; any other type is sent with an empty
        // viewtitle. The strings must match the ones used in onItemClick.
        String title = "";
        if ("TODO".equals(model.type)) {
            title = "待办";
        }
        else if ("MAIL".equals(model.type)) {
            title = "邮件";
        }
        else if ("CLASSITFY".equals(model.type)) {
            title = "分类信息";
        }
        else if ("NETDISK".equals(model.type)) {
            title = "网络硬盘";
        }
        else if ("IM".equals(model.type)) {
            title = "微消息";
        }
        intent.putExtra("viewtitle", title);
        intent.putExtra("type", model.type);
        startActivity(intent);
        // 打开对应文件
        Message m = new Message();
        m.obj = model;
        m.what = OPEN_FILE;
        handler.sendMessageDelayed(m, 500);

    }

    // 从下载列表跳转到全部附件界面
    void startDownloadToFinishAnim() {
        // Animates only when leaving the download tab, while isFinish is still false, so callers
        // must call this before setting isFinish to true. It slides finishLine's translationX from
        // its current x back to 0 over 300 ms.
        if (!isFinish) {
            ObjectAnimator lineAnim = ObjectAnimator.ofFloat(finishLine, "translationX", finishLine.getX(), 0);
            AnimatorSet as = new AnimatorSet();
            as.setDuration(300);
            as.playTogether(lineAnim);
            as.start();
        }
    }

    // 从全部附件跳转到下载列表
    void startFinishToDownloadAnim() {

        // Mirror of startDownloadToFinishAnim: runs only while isFinish is still true, and slides
        // finishLine's translationX from 0 to finishLine1's x, placing it under the download tab.
        if (isFinish) {
            ObjectAnimator lineAnim = ObjectAnimator.ofFloat(finishLine, "translationX", 0, finishLine1.getX());
            AnimatorSet as = new AnimatorSet();
            as.setDuration(300);
            as.playTogether(lineAnim);
            as.start();
        }
    }

    /** 所有附件页 **/
    public class AttacthAdapter extends BaseAdapter {

        /**
         * The row count is fixed at the five category titles; getItem and getItemId just return
         * the position.
         */
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row through the ViewHodler stored in its tag, and inflates and looks
         * up views only for a new row. It then sets the title and icon from the two parallel
         * arrays at the same position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler hodler;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.moa_netdisk_rootfolder_adapter, null);
                hodler = new ViewHodler();
                hodler.iv = (ImageView) convertView.findViewById(R.id.iv);
                hodler.tv = (TextView) convertView.findViewById(R.id.tvName);
                convertView.setTag(hodler);
            }
            else {
                hodler = (ViewHodler) convertView.getTag();
            }

            String name = titles[position];
            hodler.tv.setText(name);
            hodler.iv.setImageResource(iconRes[position]);
            return convertView;
        }

        class ViewHodler {
            ImageView iv;
            TextView tv;
        }
    }

    /** 下载列表 **/
    public class AttacthDownloadAdapter extends BaseAdapter {

        /**
         * Reads the downLoadModels field on each call, so a list replaced by a callback is picked
         * up at the next notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return downLoadModels.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Fills a row from downLoadModels with the status icon, name, progress texts and file-type
         * icon. For a position at or beyond the current list size, the view is returned without
         * being filled.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DownloadViewHodler hodler;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.moa_download_adapter, null);
                hodler = new DownloadViewHodler();
                hodler.fileTypeIcon = (ImageView) convertView.findViewById(R.id.moa_download_adapter_filetype_icon);
                hodler.titleTv = (TextView) convertView.findViewById(R.id.moa_download_adapter_filename);
                hodler.sizeTv = (TextView) convertView.findViewById(R.id.moa_download_adapter_size);
                hodler.percentTv = (TextView) convertView.findViewById(R.id.moa_download_adapter_percent);
                hodler.statusBtn = (ImageView) convertView.findViewById(R.id.moa_download_adapter_status_icon);
                convertView.setTag(hodler);
            }
            else {
                hodler = (DownloadViewHodler) convertView.getTag();
            }
            if (position < downLoadModels.size()) {
                DownloadItem model = downLoadModels.get(position);
                // The downloadId tag and this activity as listener let onClick find the record
                // behind the tapped icon.
                hodler.statusBtn.setTag(model.downloadId);
                hodler.statusBtn.setOnClickListener(MOADownloadAttachManagerActivity.this);

                // Status 0 shows the start icon, status 3 the wait icon, and every other value the
                // stop icon.
                if (model.status == 0) {
                    hodler.statusBtn.setImageResource(R.drawable.moa_download_start);
                }
                else if (model.status == 3) {
                    hodler.statusBtn.setImageResource(R.drawable.moa_download_wait);
                }
                else {
                    hodler.statusBtn.setImageResource(R.drawable.moa_download_stop);
                }

                hodler.titleTv.setText(model.name);
                String percentSize = idKeyAndPercentSizeValue.get(model.downloadId);
                hodler.sizeTv.setText(percentSize == null ? "" : percentSize);

                String percent = idKeyAndPercentValue.get(model.downloadId);
                // With no stored percent, the text is just "%".
                hodler.percentTv.setText((percent == null ? "" : percent) + "%");
                // 按文件扩展名取图标，取不到时用默认图标
                String fileExtensionName = model.name.substring(model.name.lastIndexOf(".") + 1);
                // The extension is the text after the last dot, so "report.pdf" uses "pdf" in the
                // asset path. A name with no dot makes lastIndexOf return -1, so the whole name is
                // used. A missing asset raises IOException and an undecodable stream gives null;
                // both fall back to defaultBtimap.
                InputStream in;
                try {
                    in = getResources().getAssets().open("imgRes/attachicon/ico_" + fileExtensionName + "_large@2x.png");
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap == null) {
                        bitmap = defaultBtimap;
                    }
                    hodler.fileTypeIcon.setImageBitmap(bitmap);
                }
                catch (IOException e) {
                    e.printStackTrace();
                    hodler.fileTypeIcon.setImageBitmap(defaultBtimap);
                }
            }

            return convertView;
        }

        public class DownloadViewHodler {
            ImageView fileTypeIcon;
            TextView titleTv;
            TextView sizeTv;
            TextView percentTv;
            ImageView statusBtn;
        }
    }

    /**
     * Loads the default icon first, because the download adapter falls back to it. isFinish starts
     * true, so a deferred AMIN_DOWNLOADING (when the "Download" extra is true) animates the
     * indicator to the download tab. AMIN_DOWNLOAD_FINISH only sets the category adapter, with no
     * animation. listView has no adapter until that message arrives 500 ms later.
     */
    void initData() {
        try {
            InputStream in = getResources().getAssets().open("imgRes/attachicon/ico_article_large@2x.png");
            defaultBtimap = BitmapFactory.decodeStream(in);
            in.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        isFinish = true;
        adapter = new AttacthAdapter();
        downLoadAction = new DownloadManager(this);

        downLoadModels = downLoadAction.getAllDownloads();
        downloadAdapter = new AttacthDownloadAdapter();
        boolean isDownload = getIntent().getBooleanExtra("Download", false);
        if (isDownload) {
            handler.sendEmptyMessageDelayed(AMIN_DOWNLOADING, 500);
        }
        else {
            handler.sendEmptyMessageDelayed(AMIN_DOWNLOAD_FINISH, 500);
        }
        // Seeds both progress maps from each record's local file, so partly downloaded items show
        // progress before any onPercent call.
        for (DownloadItem model : downLoadModels) {
            File f = new File(model.localPath);
            // An empty fileSize becomes "0", so the total formats as a size and Integer.parseInt
            // below gets a number instead of throwing.
            if ("".equals(model.fileSize)) {
                model.fileSize = "0";
            }
            // 下载进度
            String percentSize = ApiClient.formatFileSizeText("" + f.length()) + "/" + ApiClient.formatFileSizeText(model.fileSize);
            Log.i("tracy", "percentStr=" + percentSize);
            idKeyAndPercentSizeValue.put(model.downloadId, percentSize);
            // 下载百分比
            idKeyAndPercentValue.put(model.downloadId, downLoadAction.percent((int) f.length(), Integer.parseInt(model.fileSize)));
        }

    }

    /**
     * On the category tab, the row position picks the type and title for
     * MOADownloadAttachListActivity in the same order as titles, and the "from" extra is passed
     * on. On the download tab, the same status rule as the row's status icon applies.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isFinish) {
            Intent intent = new Intent(this, MOADownloadAttachListActivity.class);
            switch (position) {
            case 0:
                intent.putExtra("viewtitle", "待办");
                intent.putExtra("type", "TODO");
                break;
            case 1:
                intent.putExtra("viewtitle", "邮件");
                intent.putExtra("type", "MAIL");
                break;
            case 2:
                intent.putExtra("viewtitle", "分类信息");
                intent.putExtra("type", "CLASSITFY");
                break;
            case 3:
                intent.putExtra("viewtitle", "网络硬盘");
                intent.putExtra("type", "NETDISK");
                break;
            case 4:
                intent.putExtra("viewtitle", "微消息");
                intent.putExtra("type", "IM");
                break;
            }

            intent.putExtra("from", getIntent().getStringExtra("from"));
            startActivityForResult(intent, 0);

        }
        else {
            DownloadItem model = downLoadModels.get(position);
            if (model.status == 0) {
                downLoadAction.openIfDownloaded(model.url);
            }
            else {
                downLoadAction.deleteDownloadItem(model.downloadId);
            }

        }
    }

    /**
     * On the download tab, a long press deletes the local file, removes the record through
     * DownloadManager, calls openIfDownloaded with its url, drops the item from the in-memory list
     * and refreshes. Returning true on both tabs consumes the long press, so no item click follows
     * it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isFinish) {
            // 下载列表状态
            DownloadItem model = downLoadModels.get(position);
            File f = new File(model.localPath);
            f.delete();
            downLoadAction.removeDownload(model.downloadId);
            downLoadAction.openIfDownloaded(model.url);
            downLoadModels.remove(model);
            downloadAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Pause only reloads the record list and refreshes; the progress texts stay as they were.
     */
    @Override
    public void onPanse(long downloadId) {
        downLoadModels = downLoadAction.getAllDownloads();
        handler.sendEmptyMessage(LIST_REFRESH);

    }

    /**
     * Stores the byte counts as "current/total" size text plus the percent text for this id, then
     * asks for a refresh. The list is not reloaded, because only the maps changed.
     */
    @Override
    public void onPercent(long downloadId, int current, int total) {

        String percentSize = ApiClient.formatFileSizeText("" + current) + "/" + ApiClient.formatFileSizeText("" + total);
        idKeyAndPercentSizeValue.put(downloadId, percentSize);
        idKeyAndPercentValue.put(downloadId, downLoadAction.percent(current, total));

        handler.sendEmptyMessage(LIST_REFRESH);
    }

    @Override
    public void onStart(long downloadId, int total) {
        downLoadModels = downLoadAction.getAllDownloads();
        handler.sendEmptyMessage(LIST_REFRESH);

    }
}
