/*
 * Pairs an ApiResult with its parsed ConfigResponse, which may be null.
 */
package com.caltavia.and.data

import com.caltavia.and.ApiResult
import com.caltavia.and.model.ConfigResponse

data class ConfigResult(val oscResult: ApiResult<String>, val configResponse: ConfigResponse?){

}
