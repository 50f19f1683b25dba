// Stand-in for TopOn's information on a shown ad.
package com.anythink.core.api;

public class ATAdInfo {
}
