/*
 * Declares a contract with one Kotlin suspend-style method, which takes a mobile string and a list
 * of strings, and three plain string methods.
 */
package com.caltavia.and.data;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface OscApiInterface
{
     Object values(String mobile, List<String> otpArrayList, kotlin.coroutines.Continuation<? super Boolean> continuation);

     void OscApi(String oscApi);
     String values();
     String FlowType();
}
