/*
 * Requires each implementer to expose a mutable, non-null type string.
 */
package com.belnevio.sse.models

interface IApplicationObject {
    var type: String
}
