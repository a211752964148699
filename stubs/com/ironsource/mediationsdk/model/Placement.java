// Stand-in for the ironSource ad SDK (ad services are not rebuilt).
package com.ironsource.mediationsdk.model;

public class Placement {
}
