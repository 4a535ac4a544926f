/*
 * Lets the user browse folders starting at /sdcard and pick a file. The chosen file's absolute
 * path is returned in the "path" extra with RESULT_OK. Each listing is a list of maps with type,
 * path, name and icon keys, built by getData and kept in mData for the adapter. Navigation clears
 * and refills mData and then notifies the adapter. backStack records each folder entered below
 * /sdcard, and backLogic pops it to pick the folder to show next or to close the screen.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.file.FileUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMZJFileChoeseActivity extends MOABaseActivity
{
    // 文件夹类型标识
    public static final String FILE_TYPE_DIR = "dir";
    // 文件类型标识
    public static final String FILE_TYPE_FILE = "file";
    // 后退类型标识
    public static final String FILE_TYPE_BACK = "back";

    /**
     * Paths of the folders entered from the starting /sdcard view, in order; its size is the
     * current depth below /sdcard.
     */
    private ArrayList<String> backStack;
    private ListView lv;
    private FileListAdapter choeseAdapter;
    private List<Map<String, Object>> mData;

    // 获取指定路径下的文件以及文件夹信息
    private List<Map<String, Object>> getData(String path)
    {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<File> files = FileUtil.getFiles(path);

        // An empty path yields a single /sdcard entry and no back item. A non-empty path yields a
        // back item first, then folders, then files, each group in the order FileUtil.getFiles
        // returns them.
        if (path.equals(""))
        {
            // 此处为顶级路径
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("type", FILE_TYPE_DIR);
            map.put("path", "/sdcard");
            map.put("name", "SD卡");
            map.put("icon", R.drawable.img_im_fc_sdcard);
            list.add(map);
        }
        else
        {
            // 生成后退信息项
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("type", FILE_TYPE_BACK);
            // The back item's path is empty. A tap on it calls backLogic, which picks the folder
            // from backStack rather than from this path.
            map.put("path", "");
            map.put("name", new File(path).getName());
            map.put("icon", R.drawable.img_im_fc_back);
            list.add(map);
            // 生成文件夹列表
            for (File file : files)
            {
                if (file.isDirectory())
                {
                    map = new HashMap<String, Object>();
                    map.put("type", FILE_TYPE_DIR);
                    map.put("path", file.getAbsolutePath());
                    map.put("name", file.getName());
                    map.put("icon", R.drawable.img_im_fc_dir);
                    list.add(map);
                }
            }
            // 生成文件列表
            for (File file : files)
            {
                if (!file.isDirectory())
                {
                    map = new HashMap<String, Object>();
                    map.put("type", FILE_TYPE_FILE);
                    map.put("path", file.getAbsolutePath());
                    map.put("name", file.getName());
                    map.put("icon", R.drawable.img_im_fc_file);
                    list.add(map);
                }
            }
        }
        return list;
    }

    // 后退逻辑处理
    public void backLogic()
    {
        // An empty stack means the /sdcard view is showing, so going back closes the screen
        // without setting a result.
        if (backStack.size() == 0)
        {
            finish();
        }
        else
        {
            // Example: entering /sdcard/A and then /sdcard/A/B gives the stack [A, A/B]. Back
            // shows the second-to-last entry, A, and pops to [A]. Back again, with size 1, shows
            // /sdcard and pops to [].
            if (backStack.size() == 1)
            {
                mData.clear();
                mData.addAll(getData("/sdcard"));
            }
            else
            {
                mData.clear();
                mData.addAll(getData(backStack.get(backStack.size() - 2)));
            }
            // Popping after loading keeps the last stack entry equal to the folder now shown, and
            // an empty stack equal to /sdcard.
            if (backStack.size() > 0)
                backStack.remove(backStack.size() - 1);
            choeseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_filechoeseactivity);
        getNbBar().setNBTitle("本地文件");
        backStack = new ArrayList<String>();
        mData = getData("/sdcard");
        lv = (ListView) findViewById(R.id.msb_file_listview);
        choeseAdapter = new FileListAdapter(this, mData);
        lv.setAdapter(choeseAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    // A folder tap pushes the new path before reloading, and a back tap goes to
                    // backLogic. Any other entry is a file, and tapping it ends the screen with
                    // that file's path.
                    if (mData.get(position).get("type").equals(FILE_TYPE_DIR))
                    {
                        String newpath = mData.get(position).get("path").toString();
                        backStack.add(newpath);
                        mData.clear();
                        mData.addAll(getData(newpath));
                        choeseAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        if (mData.get(position).get("type").equals(FILE_TYPE_BACK))
                        {
                            backLogic();
                        }
                        else
                        {
                            String path = mData.get(position).get("path").toString();
                            Intent intent = new Intent();
                            intent.putExtra("path", path);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                catch (Exception ex)
                {
                    // Any exception while reading the tapped entry, such as a map lacking a key,
                    // simply closes the screen.
                    finish();
                }
            }
        });
    }

}
