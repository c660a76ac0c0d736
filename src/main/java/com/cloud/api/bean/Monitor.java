package com.cloud.api.bean;

import java.io.Serializable;

/**
 * A monitoring device of a parking lot.
 */
public class Monitor implements Serializable {
}
