// Stand-in for XUpdate's AbstractUpdateParser (XUpdate isn't served): turns the update check's answer into an UpdateEntity.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.entity.UpdateEntity;

public abstract class AbstractUpdateParser {

    /** null: no update information in the answer */
    public abstract UpdateEntity parseJson(String json) throws Exception;
}
