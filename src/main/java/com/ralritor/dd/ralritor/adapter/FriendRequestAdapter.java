/*
 * Adapts a list of friend requests to rows with avatar, name, verification text and a status
 * button, and accepts a request when that button is tapped. Each button carries its row position
 * as a tag. onClick uses the tag to remember the request and the tapped button, then posts the
 * accept request through the shared Http instance with this adapter as callback. On success,
 * onResponse marks the remembered request agree and updates the button, then redraws the rows from
 * the list.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.FriendRequestActivity;
import com.ralritor.dd.ralritor.custom.RoundAngleImageView;
import com.ralritor.dd.ralritor.entity.Friends;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.ViewHolder;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 好友申请列表适配器
 */
public class FriendRequestAdapter extends BaseAdapter implements View.OnClickListener, Http.Callback {

    private List<Friends> list;
    private Context context;
    /**
     * The status button from the most recent tap, kept for onResponse; it is separate from the
     * local status inside getView.
     */
    private TextView status;
    /**
     * The request being accepted, set in onClick and updated in onResponse.
     */
    private Friends accepting;

    public FriendRequestAdapter(List<Friends> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_request, parent, false);
        }
        RoundAngleImageView imageView = ViewHolder.get(convertView, R.id.item_friend_request_image);
        TextView name = ViewHolder.get(convertView, R.id.item_friend_request_name);
        TextView content = ViewHolder.get(convertView, R.id.item_friend_request_verify);
        TextView status = ViewHolder.get(convertView, R.id.item_friend_request_status);

        //点击接受按钮
        status.setOnClickListener(this);
        // The tag stores the row position because one listener serves all rows; it is reset on
        // each bind since convertView may be recycled.
        status.setTag(position);

        //填充内容
        name.setText(list.get(position).getName());
        content.setText(list.get(position).getContent());

        //加载图片
        ImageUtils.getImageLoader(list.get(position).getAvatar(), imageView);

        //根据状态栏更新状态
        if ("apply".equals(list.get(position).getStatus())) {
            status.setText("接受");
            status.setTextColor(name.getTextColors());
            status.setEnabled(true);
        } else if ("agree".equals(list.get(position).getStatus())) {
            // Agree rows clear the background and disable the button, so an accepted request
            // cannot be sent again from that row.
            status.setBackground(null);
            status.setText("已添加");
            status.setTextColor(Color.parseColor("#d4d4d4"));
            status.setEnabled(false);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        status = (TextView) v;
        int position = (Integer) v.getTag();
        accepting = list.get(position);
        String id = list.get(position).getId();
        Http http = Http.getInstance();
        // Http is shared, so the callback must be set before post; the context is cast to
        // FriendRequestActivity, so this adapter must be built with that activity.
        http.setCallback(this);

        Map<String, Object> params = new HashMap<>();
        params.put("contactsId", id);
        http.post((FriendRequestActivity) context, "https://api.example:4080/aapi/v1/contacts/actions/accept", params);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        String result = jsonObject.optString("type");
        if ("success".equals(result)) {
            Toast.makeText(context, "添加好友成功", Toast.LENGTH_SHORT).show();
            // Updating the entity matters: notifyDataSetChanged rebinds rows from the list, and
            // the agree branch in getView then keeps the button disabled.
            accepting.setStatus("agree");
            status.setBackground(null);
            status.setText("已添加");
            status.setTextColor(Color.parseColor("#d4d4d4"));
            status.setEnabled(false);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setWebException(WebException webException) {

    }

}
