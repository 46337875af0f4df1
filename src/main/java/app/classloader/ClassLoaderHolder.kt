package app.classloader

/**
 * Holds a [ClassLoader] reference.
 */
internal class ClassLoaderHolder(val loader: ClassLoader)
