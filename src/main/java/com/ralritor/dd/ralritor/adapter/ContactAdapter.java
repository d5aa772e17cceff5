/*
 * Adapts a list of Friends to contact rows grouped by first letter: each row shows the name and
 * avatar, and the first row of each letter group also shows that letter as a header. getView asks
 * the SectionIndexer methods which section a row belongs to and where that section starts, and
 * shows the header only when the two match. updateListView swaps in a new list and redraws.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.custom.RoundAngleImageView;
import com.ralritor.dd.ralritor.entity.Friends;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

/**
 * 好友列表适配器
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {

    private List<Friends> list = null;

    public ContactAdapter(List<Friends> list) {
        this.list = list;
    }

    /**
     * 更新listview
     *
     * @param list 数据源
     */
    public void updateListView(List<Friends> list) {
        // The adapter keeps the passed list reference itself, so later changes to that list show
        // on the next redraw.
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(int position, View view, ViewGroup parent) {
        final Friends friends = list.get(position);
        if (view == null) {
            view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_contact, parent, false);
        }
        TextView tvTitle = ViewHolder.get(view, R.id.item_contacts_title);
        RoundAngleImageView image = ViewHolder.get(view, R.id.item_contacts_img);
        TextView tvLetter = ViewHolder.get(view, R.id.item_contacts_name);

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // For first words A, A, B, rows 0 and 2 show headers A and B, while row 1 hides it
            // because the A section starts at 0.
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(friends.getFirstWord().toUpperCase());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        //设置头像图片
        tvLetter.setText(list.get(position).getName());
        // An avatar equal to the text "null" gets the launcher icon instead of a download; any
        // other value goes to ImageUtils.getImage.
        if (!"null".equals(list.get(position).getAvatar())) {
            ImageUtils.getImage(list.get(position).getAvatar(), image);
        } else {
            image.setImageResource(R.mipmap.ic_launcher);
        }
        return view;

    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first word's first character, e.g. 66 for "B"; an
        // empty first word throws here.
        return list.get(position).getFirstWord().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose uppercased first character equals the section code;
        // returns -1 when none matches, which never equals a position, so getView then hides the
        // header.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getFirstWord();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }
}
