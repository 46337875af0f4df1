package json

/** Whether values are written as JSON (serialized) or as plain strings. */
class JsonFormat(val config: Config) {
    class Config(val isSerialized: Boolean)
}
