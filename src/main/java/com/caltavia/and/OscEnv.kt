package com.caltavia.and

/**
 * The declaration order is read through ordinal by the React Native module.
 */
enum class OscEnv {
    Dev,
    Sandbox,
    Prod
}
