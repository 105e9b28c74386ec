package com.fenvania.tunine.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Result: basic() passes a failed result on under another data type. */
public class ResultTest {

    @Test
    public void basicCopiesAFailedResultThatHasNoMessage() {
        Result<String> failed = new Result<>();
        failed.setCode("A0400");
        // The data type changes from String to Integer. The code is kept, and a null message stays
        // null.
        Result<Integer> copy = failed.basic();
        assertEquals("A0400", copy.getCode());
        assertNull(copy.getMessage());
    }
}
