package app.font

/** The companion of [Size2] (made with a null marker in its decompiled form); callers use none of its members. */
class SizeCompanion(@Suppress("UNUSED_PARAMETER") marker: Any?)
