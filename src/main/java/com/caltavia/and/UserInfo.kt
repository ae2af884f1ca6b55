/*
 * Bundles hashed user name and email with a map of custom string fields.
 */
package com.caltavia.and

data class UserInfo(val userNameHash:String = "", val userEMailHash:String="", val custom:Map<String,String> = mapOf()){

}
