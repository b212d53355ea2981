package com.solretor.beginnerilocano;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelUpTest extends AppCase {

    @Test
    public void menuMovesLevelOneOnInsideItsWindowOnly() {
        addStarted(50, 1, 1, 0);
        start(Sv.class, null);
        assertEquals(1, num("SELECT sio FROM sct"));

        addStarted(45, 1, 1, 0);
        start(Sv.class, null);
        assertEquals(2, num("SELECT sio FROM sct"));
    }
}
