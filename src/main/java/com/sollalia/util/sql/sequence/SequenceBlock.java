package com.sollalia.util.sql.sequence;

/**
 * The Class SequenceBlock.
 */
public class SequenceBlock {

	/** The _lower identifier. */
    private long _lowerIdentifier;

    /** The _next identifier. */
    private long _nextIdentifier;

    /** The _block size. */
    private long _blockSize;

    /**
     * Instantiates a new sequence block.
     *
     * @param lowerIdentifier the lower identifier
     * @param blockSize the block size
     */
    public SequenceBlock(long lowerIdentifier, long blockSize) {
        // The block covers lowerIdentifier up to but not including lowerIdentifier + blockSize.
        // For example, 100 and 10 give the identifiers 100 to 109.
        _lowerIdentifier = lowerIdentifier;
        _nextIdentifier = lowerIdentifier;
        _blockSize = blockSize;
    }

    /**
     * Gets the lower identifier.
     *
     * @return the lower identifier
     */
    public long getLowerIdentifier() {

        return _lowerIdentifier;
    }

    /**
     * Gets the next identifier.
     *
     * @return the next identifier
     */
    public long getNextIdentifier() {

        return _nextIdentifier;
    }

    /**
     * Gets the block size.
     *
     * @return the block size
     */
    public long getBlockSize() {

        return _blockSize;
    }

    /**
     * Next.
     */
    public void next() {

        // There is no bound check here, so the caller must test against lower plus block size
        // before using the value.
        _nextIdentifier++;
    }
}
