/*
 * News screen with three entry rows (fleet, safety helper and new friends), each opening its own
 * activity when tapped. initView finds the rows and several of their text views and registers this
 * fragment as the click listener for all three rows.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.FleetActivity;
import com.ralritor.dd.ralritor.activity.FriendRequestActivity;
import com.ralritor.dd.ralritor.activity.SafeHelperActivity;

/**
 * 资讯界面碎片
 *
 */
public class MessageFragment extends Fragment implements View.OnClickListener{

    private RelativeLayout carteam,safe,newFriend,room;

    private TextView carteam_text,safe_time,carteam_content,team_time,safe_content,friend_time,friend_content,room_time,room_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message,container,false);
        initView(view);
        return view;
    }

    private void initView(View view){
        carteam = (RelativeLayout) view.findViewById(R.id.msg_carteam);
        safe = (RelativeLayout) view.findViewById(R.id.msg_safe);
        newFriend = (RelativeLayout) view.findViewById(R.id.msg_newfriend);

        carteam.setOnClickListener(this);
        safe.setOnClickListener(this);
        newFriend.setOnClickListener(this);

        carteam_text = (TextView) view.findViewById(R.id.msg_carteam_text);
        carteam_content = (TextView) view.findViewById(R.id.msg_carteam_content);
        safe_content = (TextView) view.findViewById(R.id.msg_safe_content);
        friend_content = (TextView) view.findViewById(R.id.msg_newfriend_content);
    }

    /**
     * Maps the tapped row's id to the activity to start: msg_carteam opens FleetActivity, msg_safe
     * opens SafeHelperActivity and msg_newfriend opens FriendRequestActivity. The intent is built
     * from getActivity, so the fragment must be attached.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            case R.id.msg_carteam:
                intent = new Intent(getActivity(),FleetActivity.class);
                break;
            case R.id.msg_safe:
                intent = new Intent(getActivity(),SafeHelperActivity.class);
                break;
            case R.id.msg_newfriend:
                intent = new Intent(getActivity(), FriendRequestActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
    }
}
