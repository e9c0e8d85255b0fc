// Stand-in for the Nimbus ads SDK (an outside ad service): the keys and mode the SDK is started with.
package config

data class NimbusConfig(val publisherKey: String, val apiKey: String, val debugMode: Boolean)
