/*
 * Requires each implementer to expose a mutable, nullable type string.
 */
package com.belnevio.sse.models

interface IAppObjectData {
    var type: String?
}
