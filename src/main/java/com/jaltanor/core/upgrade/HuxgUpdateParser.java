/*
 * Turns the update-check response into an XUpdate UpdateEntity. It reads the "data" object into a
 * Version bean and copies its version, description, URL, size and force flag across. A null json
 * or a response without "data" yields null.
 */
package com.jaltanor.core.upgrade;

import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.upgrade.entity.Version;
import com.jaltanor.core.utils.JsonUtils;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;

public class HuxgUpdateParser extends AbstractUpdateParser {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        if(json != null) {
            JSONObject jo = JsonUtils.String2JSONObject(json);
            if(jo.containsKey("data")) {
                Version v = JsonUtils.JSONObject2Bean(jo.getJSONObject("data"),Version.class);
                // hasUpdate is set true whenever "data" exists, with no version comparison here;
                // isIgnorable is false only when isForce is exactly 1, so null or 0 both allow
                // skipping.
                return new UpdateEntity().setHasUpdate(true)
                        .setIsIgnorable(v.getIsForce() == null || v.getIsForce() != 1)
                        .setVersionCode(v.getVersionCode())
                        .setVersionName(v.getVersionName())
                        .setUpdateContent(v.getUpgradeDesc())
                        .setDownloadUrl(v.getUrl())
                        .setSize(v.getSize());
            }
        }
        return null;
    }
}
