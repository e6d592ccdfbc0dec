/*
 * Produces the lowercase hex MD5 digest of a string's UTF-8 bytes through the companion's md5
 * function. The result is 32 characters on success, or an empty string if the MD5 algorithm is
 * unavailable.
 */
package com.norbelia.total.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

abstract class Md5Hasher {
    companion object Md5Companion {

        /**
         * 将输入的字符串密码转换为MD5哈希值
         *
         * @param password 待转换的密码字符串
         * @return 转换后的MD5哈希值字符串
         */
        fun md5(password: String): String {

            try {
                // 获取MD5算法的MessageDigest实例
                val instance = MessageDigest.getInstance("MD5")
                // 将输入的字符串密码按UTF-8转换为字节数组
                val md5 = password.toByteArray(Charsets.UTF_8)
                // 计算MD5摘要
                val bytes = instance.digest(md5)
                // 创建一个StringBuffer对象，用于构建返回的MD5哈希值字符串
                val stringBuffer = StringBuffer()
                // 循环摘要中的每个字节
                for (i in bytes) { // 将每个字节转换为十六进制字符串
                    // Masking with 0xff turns signed bytes into 0..255, so byte -1 becomes 255 and
                    // gives "ff" instead of "ffffffff". Byte 10 gives "a", which is padded below
                    // to "0a".
                    var temp = Integer.toHexString(0xff and i.toInt())
                    // 如果i的值小于16，则在toHexString方法转换为16进制时，
                    // 结果会省略左侧的0，这里就判断长度，手动进行补0操作
                    if (temp.length < 2) {
                        temp = "0$temp"
                    }
                    // 将转换后的十六进制字符串拼接起来
                    stringBuffer.append(temp)
                } // 将StringBuffer对象转换为字符串，即MD5哈希值
                return stringBuffer.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return ""
            }
        }
    }
}
