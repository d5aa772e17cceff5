/*
 * Lists found users with name, phone and avatar, and opens SendVerifyActivity for the user whose
 * add button is tapped. getView fills a row and tags its add button with the row position, and
 * onClick reads that tag back to pick the user.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.SendVerifyActivity;
import com.ralritor.dd.ralritor.custom.RoundAngleImageView;
import com.ralritor.dd.ralritor.entity.Friends;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

/** The users a search found: name, avatar and phone, each with an add button. */
public class AddFriendAdapter extends ItemsAdapter<Friends> implements View.OnClickListener {
    /**
     * Used both to inflate rows and to start the verify screen.
     */
    private final Context context;

    public AddFriendAdapter(List<Friends> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_friend, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.add_friend_item_name);
        TextView phone = ViewHolder.get(convertView, R.id.add_friend_item_phone);
        RoundAngleImageView avatar = ViewHolder.get(convertView, R.id.add_friend_item_image);
        TextView add = ViewHolder.get(convertView, R.id.add_friend_item_add);
        name.setText(list.get(position).getName());
        phone.setText(list.get(position).getPhone());
        ImageUtils.getImageLoader(list.get(position).getAvatar(), avatar);
        // The position tag lets one shared listener know which row was tapped; it is set again on
        // every getView, so a recycled row carries its new position.
        add.setTag(position);
        add.setOnClickListener(this);
        return convertView;
    }

    /** Asks the chosen user to be a friend. */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, SendVerifyActivity.class);
        // setTag boxed the position as an Integer, so this cast holds; the chosen user's id is
        // sent under "user_id".
        intent.putExtra("user_id", list.get((Integer) v.getTag()).getId());
        context.startActivity(intent);
    }
}
