// Stand-in for the Millennial Media ad SDK, which no registry serves: a request that carries nothing.
package com.millennialmedia.android;

public class MMRequest
{
}
