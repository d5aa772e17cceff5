/*
 * A contact built by one of three constructors, each setting only its own fields and leaving the
 * rest null. After construction only status can change, through setStatus. getFirstWord takes the
 * first letter of the name's pinyin.
 */
package com.ralritor.dd.ralritor.entity;

import com.ralritor.dd.ralritor.utils.contactsutils.PinyinUtils;

/** A person in the driver's contacts: a friend request, a user found, or a fleet member. */
public class Friends {
    private String id;
    private String name;
    private String avatar;
    private String phone;
    private String content;
    private String status;

    /** A friend request: who sent it, with what message, and whether it was accepted. */
    public Friends(String name, String avatar, String id, String content, String status) {
        this.name = name;
        this.avatar = avatar;
        this.id = id;
        this.content = content;
        this.status = status;
    }

    /** A user found by a search. */
    public Friends(String id, String real_name, String avatar, String phone) {
        this.id = id;
        this.name = real_name;
        this.avatar = avatar;
        this.phone = phone;
    }

    /** A member of the fleet. */
    public Friends(String user_id) {
        this.id = user_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** The first letter of the name's pinyin, the contacts list's section. */
    public String getFirstWord() {
        // substring(0, 1) needs at least one character, so an empty pinyin result throws
        // StringIndexOutOfBoundsException; a pinyin of "zhang" gives "z".
        return PinyinUtils.getPingYin(name).substring(0, 1);
    }
}
