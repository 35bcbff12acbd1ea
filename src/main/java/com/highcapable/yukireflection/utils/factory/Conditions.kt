package com.highcapable.yukireflection.utils.factory

/** 条件判断 */
class Conditions {

    /** 条件判断结果 */
    class Result {

        /** 获取条件判断结果 */
        fun result(): () -> Nothing = { TODO() }
    }
}
