package com.zenrolio.foundation.advertising;

/**
 * Interface for entities that control ad sequences
 */
public interface IAdHost extends IAdSequencer {
}
