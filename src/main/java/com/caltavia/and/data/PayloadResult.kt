/*
 * Pairs an ApiResult with an oscId that can be reassigned after construction.
 */
package com.caltavia.and.data

import com.caltavia.and.ApiResult

data class PayloadResult (val oscResult: ApiResult<String>, var oscId: String)
