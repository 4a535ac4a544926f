package com.filechoose;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/*
 * Stand-in for the file chooser library, which no registry serves: a screen listing the folders
 * and files of the external storage folder. A tap on a folder opens it (".." goes back up, no
 * higher than the start folder); a tap on a file ends the screen with RESULT_OK and the file's
 * absolute path in the result extra "path". The title bar takes the theme's colours, given as
 * colour resource names or "#rrggbb".
 */
public class FileChooseActivity extends Activity implements AdapterView.OnItemClickListener {
    private static final String EXTRA_PRIMARY_COLOR = "primaryColor";
    private static final String EXTRA_TEXT_COLOR = "textColor";

    private final List<File> entries = new ArrayList<File>();
    private ArrayAdapter<String> adapter;
    private TextView titleView;
    private File rootFolder;

    public static void startForResult(Fragment fragment, int requestCode, String primaryColor,
            String textColor) {
        Intent intent = new Intent(fragment.getActivity(), FileChooseActivity.class);
        intent.putExtra(EXTRA_PRIMARY_COLOR, primaryColor);
        intent.putExtra(EXTRA_TEXT_COLOR, textColor);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setBackgroundColor(color(getIntent().getStringExtra(EXTRA_PRIMARY_COLOR),
                Color.parseColor("#1E88E5")));
        titleView.setTextColor(color(getIntent().getStringExtra(EXTRA_TEXT_COLOR), Color.WHITE));
        root.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        rootFolder = Environment.getExternalStorageDirectory();
        showFolder(rootFolder);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = entries.get(position);
        if (file.isDirectory()) {
            showFolder(file);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
            finish();
        }
    }

    private void showFolder(File folder) {
        titleView.setText(folder.getAbsolutePath());
        entries.clear();
        adapter.clear();
        if (!folder.equals(rootFolder) && folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
            adapter.add("..");
        }
        File[] files = folder.listFiles();
        if (files != null) {
            // folders first, then by name
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File file : files) {
                entries.add(file);
                adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
    }

    private int color(String value, int defaultColor) {
        if (TextUtils.isEmpty(value)) {
            return defaultColor;
        }
        if (value.startsWith("#")) {
            return Color.parseColor(value);
        }
        int id = getResources().getIdentifier(value, "color", getPackageName());
        return id != 0 ? getResources().getColor(id) : defaultColor;
    }
}
