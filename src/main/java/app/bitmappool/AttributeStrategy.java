package app.bitmappool;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import app.imaging.BitmapUtils;

/**
 * A {@link PoolStrategy} that uses the attributes of the {@link Bitmap} (namely, the width,
 * height, and {@link Config}) as keys.
 */
class AttributeStrategy implements PoolStrategy
{
  /**
   * Keys come from this pool so each lookup does not allocate a new one.
   */
  private final KeyPool keyPool = new KeyPool();
  private final GroupedLinkedMap<Key, Bitmap> groupedMap = new GroupedLinkedMap<>();

  /**
   * Example: 100, 50, ARGB_8888 gives "[100x50], ARGB_8888". Key.toString uses the same format, so
   * logged keys match.
   */
  static String createKey(int width, int height, Config config)
  {
    return "[" + width + "x" + height + "], " + config;
  }

  private static String keyOf(Bitmap bitmap)
  {
    return createKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
  }

  @Override
  public String getKey(int width, int height, Config config)
  {
    return createKey(width, height, config);
  }

  @Override
  public int getSize(Bitmap bitmap)
  {
    return BitmapUtils.getBitmapByteSize(bitmap);
  }

  @Override
  public Bitmap get(int width, int height, Config config)
  {
    // set() overwrites a pooled key's fields, so a key held by groupedMap must not be handed out
    // again while it is stored.
    Key key = keyPool.get(width, height, config);
    return groupedMap.get(key);
  }

  @Override
  public void put(Bitmap bitmap)
  {
    Key key = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    groupedMap.put(key, bitmap);
  }

  @Override
  public Bitmap removeLast()
  {
    return groupedMap.removeLast();
  }

  @Override
  public String logBitmap(Bitmap bitmap)
  {
    return keyOf(bitmap);
  }

  @Override
  public String toString()
  {
    return "AttributeStrategy:\n  " + groupedMap;
  }

  static class KeyPool extends Pool<Key>
  {

    Key get(int width, int height, Config config)
    {
      Key result = get();
      result.set(width, height, config);
      return result;
    }

    @Override
    protected Key create()
    {
      return new Key(this);
    }
  }

  static class Key implements Poolable
  {
    private final KeyPool pool;
    private int width;
    private int height;
    private Bitmap.Config config;

    public Key(KeyPool pool)
    {
      this.pool = pool;
    }

    @Override
    public void offer()
    {
      pool.offer(this);
    }

    public void set(int width, int height, Bitmap.Config config)
    {
      this.width = width;
      this.height = height;
      this.config = config;
    }

    @Override
    public boolean equals(Object o)
    {
      if (o instanceof Key)
      {
        Key other = (Key) o;
        // Configs compare by identity, which holds for enum constants. Two null configs count as
        // equal.
        return width == other.width && height == other.height && config == other.config;
      }
      return false;
    }

    @Override
    public int hashCode()
    {
      // A null config hashes as 0. Example: 100x50 with a null config gives 31 * (31 * 100 + 50) =
      // 97650.
      int result = width;
      result = 31 * result + height;
      result = 31 * result + (config != null ? config.hashCode() : 0);
      return result;
    }

    @Override
    public String toString()
    {
      return AttributeStrategy.createKey(width, height, config);
    }
  }
}
