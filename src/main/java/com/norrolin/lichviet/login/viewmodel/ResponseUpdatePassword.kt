/*
 * Holds the update-password reply: a status string, a boolean data flag and the error codes
 * LoginByPhoneViewModel reads.
 */
package com.norrolin.lichviet.login.viewmodel

class ResponseUpdatePassword {
    internal lateinit var status: String
    internal var data: Boolean = false
    internal lateinit var error: ArrayList<String>

    fun getStatus(): String = status

    fun getError(): ArrayList<String> = error

    fun getData(): Boolean = data
}
