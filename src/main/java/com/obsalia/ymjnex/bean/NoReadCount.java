package com.obsalia.ymjnex.bean;

/**
 * The logged-in user's unread notice count (NOREADCOUNT's answer), posted on EventBus to the tabs.
 */
public class NoReadCount {
    public int noReadCount;
}
