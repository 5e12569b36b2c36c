package com.obsalia.ymjnex.bean;

/**
 * GETYZMCODE: the screens only need to know that the code was sent.
 */
public class GetCodeBean {
}
