/*
 * Picks the API host name from two settings read again on every access: the RND flag chooses dev
 * or production hosts, and the region chooses intl or cn.
 */
package com.taptap.sdk.kit.internal

import com.taptap.sdk.initializer.api.model.RegionType

/**
 * TapSDK 服务域名统一出口。
 *
 * 按是否为 RND 环境以及区域（GLOBAL 或其他）选择域名。返回值只是主机名，不带协议头。
 */
internal object TapSDKHost {

    /** tapsdk 接口的主机名。 */
    val apiHost: String
        get() {
            val rnd = TapTapKit.isRND()
            val region = TapTapKit.getRegionType()
            return if (rnd) {
                // Any region other than GLOBAL gets the cn host, so an RND build with a non-GLOBAL
                // region returns the dev cn name.
                if (region == RegionType.GLOBAL) {
                    "service-dev-intl.example"
                } else {
                    "service-dev-cn.example"
                }
            } else {
                if (region == RegionType.GLOBAL) {
                    "service-intl.example"
                } else {
                    "service-cn.example"
                }
            }
        }

}
