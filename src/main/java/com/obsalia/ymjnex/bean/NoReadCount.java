package com.obsalia.ymjnex.bean;

/**
 * EventBus event: the logged-in user's unread notice count has been read from the server.
 */
public class NoReadCount {
    public int noReadCount;

    public NoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }
}
