package config

/** The settings that the exception handler is given. */
interface Config
