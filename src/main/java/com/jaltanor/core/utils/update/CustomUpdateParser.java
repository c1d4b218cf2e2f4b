/*
 * Gives the update library a parser whose parseJson returns null for any JSON string, so no
 * UpdateEntity comes from it.
 */
package com.jaltanor.core.utils.update;

import androidx.annotation.Nullable;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;

/**
 * 自定义版本更新信息文件解析器
 */
public class CustomUpdateParser extends AbstractUpdateParser {

    @Nullable
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return null;
    }
}
