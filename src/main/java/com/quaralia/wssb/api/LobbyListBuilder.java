/*
 * Builds the lobby list view and starts the lobby-related requests. buildLobbyList rebuilds a
 * LinearLayout from scratch: one row per lobby model, thin divider lines between rows and one
 * after the last. A click on a row opens SMZJBsrsWindowActivity for that lobby. The three start
 * methods each fill one request and leave the reply to the caller's RefreshHandler.
 */
package com.quaralia.wssb.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.actys.SMZJBsrsWindowActivity;
import com.quaralia.wssb.models.SMZJBsrsLobbyModel;
import com.quaralia.wssb.request.TaskKindOuRequest;
import com.quaralia.wssb.request.WaitCountByLobbyRequest;
import com.quaralia.wssb.request.WindowListByLobbyRequest;

import java.util.List;

public class LobbyListBuilder {

    public static void buildLobbyList(LinearLayout container, Context context, List<SMZJBsrsLobbyModel> datas) {
        // Clearing first lets the method be called again with fresh data without leaving old rows
        // behind.
        container.removeAllViews();

        boolean hasView = false;
        for (int i = 0; i < datas.size(); i++) {
            TextView lineText = new TextView(context);
            lineText.setBackgroundColor(Color.parseColor("#f2f2f2"));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // The first divider runs full width and later ones are indented 25 pixels on the left,
            // so the list opens with a full line and rows are separated by shorter ones.
            if (hasView) {
                lineParams.setMargins(25, 0, 0, 0);
                container.addView(lineText, lineParams);
            } else {
                container.addView(lineText, lineParams);
            }

            // Inflated without a parent, so the layout params are set explicitly on the next
            // lines.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.smzj_bsrs_lobbyitem, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(params);
            layout.setId(i);
            // The model travels on the view's tag, and the click listener reads it back from the
            // clicked view rather than from the loop index.
            layout.setTag(datas.get(i));

            TextView lcname = (TextView) layout.findViewById(R.id.bsrs_lcname);
            LinearLayout textStart = (LinearLayout) layout.findViewById(R.id.bsrs_start);
            TextView rsText = (TextView) layout.findViewById(R.id.bsrs_rs);
            TextView unStart = (TextView) layout.findViewById(R.id.bsrs_unstart);

            try {
                // A numeric WaitCount such as "12" is shown as a count in the started view.
                // Anything that does not parse, including null, throws, and the raw text is shown
                // in the not-started view instead.
                int rs = Integer.parseInt(datas.get(i).WaitCount);
                unStart.setVisibility(View.GONE);
                rsText.setText(datas.get(i).WaitCount);
                textStart.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                unStart.setVisibility(View.VISIBLE);
                unStart.setText(datas.get(i).WaitCount);
                textStart.setVisibility(View.GONE);
            }
            // The label joins type and name with two spaces, for example "A  Hall".
            lcname.setText(datas.get(i).LobbyType+"  "+datas.get(i).LobbyName);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View lobbyItemView) {
                    Intent intent = new Intent(context, SMZJBsrsWindowActivity.class);
                    intent.putExtra("LobbyName", ((SMZJBsrsLobbyModel)lobbyItemView.getTag()).LobbyName);
                    intent.putExtra("LobbyType", ((SMZJBsrsLobbyModel) lobbyItemView.getTag()).LobbyType);
                    context.startActivity(intent);
                }
            });
            container.addView(layout);
            hasView = true;
        }

        // The closing divider is added even for an empty list, which then shows only this line.
        TextView endText = new TextView(context);
        endText.setBackgroundColor(Color.parseColor("#f2f2f2"));
        LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        container.addView(endText,endParams);
    }

    public static void startLoadLobby(BaseTask.RefreshHandler callback) {
        WaitCountByLobbyRequest t = new WaitCountByLobbyRequest();
        t.callback = callback;
        t.start();
    }

    public static void startLoadLobbyItem(BaseTask.RefreshHandler callback, String lobbyType) {
        TaskKindOuRequest ta = new TaskKindOuRequest();
        ta.lobbyType = lobbyType;
        ta.callback = callback;
        ta.start();
    }

    public static void startLoadLobbyDetail(BaseTask.RefreshHandler callback, String lobbyType, String qno) {
        WindowListByLobbyRequest ta = new WindowListByLobbyRequest();
        ta.lobbyType = lobbyType;
        ta.qno = qno;
        ta.callback = callback;
        ta.start();
    }
}
