package com.obsalia.ymjnex.bean;

/**
 * REGISTER: the screen only needs to know that it succeeded.
 */
public class RegBean {
}
