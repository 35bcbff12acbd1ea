/*
 * Gives each settings repository the ConfigSource it reads and writes.
 */
package config

/** A repository over the settings [source]; ScopedProvider makes each kind once. */
interface ConfigStore {
    val source: ConfigSource
}
