// Stand-in for Mojang's MapCodec (DataFixerUpper): the type of a block's codec, nothing more.
package com.mojang.serialization;

public class MapCodec<A> {}
