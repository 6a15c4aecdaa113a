package com.ibm.dse.base;

/** Stand-in for the CBTF framework's indexed collection: a java.util.Vector. */
public class Vector extends java.util.Vector {
}
