package com.highcapable.yukireflection.log

object YLog {

    /**
     * 日志等级的枚举类
     * @param code 日志等级代码
     * @param ansiColor 控制台 ANSI 颜色代码
     */
    private enum class Type(code: String, ansiColor: String) {
        /**
         * DEBUG has no ANSI color, so its lines keep the console's default color.
         */
        DEBUG("D", ""),

        INFO("I", "38;5;10"),

        WARN("W", "33"),

        ERROR("E", "31")
    }
}
